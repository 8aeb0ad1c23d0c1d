package uris

import android.net.Uri

/** A one-item list holding this Uri. */
fun Uri.wrapUri(): List<Uri> = listOf(this)
