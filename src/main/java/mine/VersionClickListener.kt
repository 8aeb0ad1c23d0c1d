package mine

import android.view.View
import app.collect.AdSupportUtils

/** The version row of the mine tab: a tap says which version is installed. */
class VersionClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
        AdSupportUtils.showToast(context, "当前版本：" + (version ?: "1.0"))
    }
}
