package images

import android.content.Context
import android.net.Uri
import app.util.AppUtils

/** Copies picked images into the app's cache; see AppUtils.copyImagesToCache. */
fun copyImagesToCache(context: Context, uris: List<Uri>): List<String> = AppUtils.copyImagesToCache(context, uris)
