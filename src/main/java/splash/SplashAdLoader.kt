package splash

import app.ads.gromore.GromoreAdListener
import app.oaid.OpenIdManager

/** A splash loader: a [GromoreAdListener] of [kind] over a new splash manager ([OpenIdManager]). */
fun SplashAdLoader(kind: Int): GromoreAdListener = GromoreAdListener(kind, OpenIdManager())
