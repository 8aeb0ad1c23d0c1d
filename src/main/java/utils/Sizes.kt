/*
 * Top-level dp and toast helpers that delegate to AdSupportUtils.
 */
package utils

import android.content.Context
import app.collect.AdSupportUtils

fun dpToPx(dp: Int, context: Context): Int = AdSupportUtils.dpToPx(dp, context)

fun Context.showToast(message: String) = AdSupportUtils.showToast(this, message)
