package app.collect

import android.content.Context

/** [AdSupportUtils.dpToPx] as a top-level function. */
fun dpToPx(dp: Int, context: Context): Int = AdSupportUtils.dpToPx(dp, context)

/** [AdSupportUtils.showToast] on this context. */
fun Context.showToast(message: String) = AdSupportUtils.showToast(this, message)
