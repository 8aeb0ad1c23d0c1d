package splash

import ads.init.GroMoreInitializer
import app.ads.gromore.GromoreAdListener
import app.oaid.OpenIdManager

/** A splash loader: a [GromoreAdListener] of [kind] over a new splash manager ([OpenIdManager] with its event listener). */
fun SplashAdLoader(kind: Int): GromoreAdListener = GromoreAdListener(kind, OpenIdManager(GroMoreInitializer(kind)))
