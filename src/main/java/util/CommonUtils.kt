/*
 * Gives AdSupportUtils its CommonUtils and ToastUtils names and adds dp and toast extensions that
 * delegate to it.
 */
package util

import android.content.Context
import app.collect.AdSupportUtils

/** The app's toast and size helpers are [AdSupportUtils]. */
typealias CommonUtils = AdSupportUtils
typealias ToastUtils = AdSupportUtils

/** This many dp in pixels. */
fun Int.dpToPx(context: Context): Int = AdSupportUtils.dpToPx(this, context)

fun Context.showToast(message: String) = AdSupportUtils.showToast(this, message)
