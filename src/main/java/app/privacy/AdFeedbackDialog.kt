/*
 * Shows the ad feedback popup and forwards its cancel and complain button clicks to the supplied
 * callbacks. The buttons are wired in setupViews, and every dismissal reports back through
 * onDismissCallback.
 */
package app.privacy

import android.app.Activity
import android.view.View
import app.ui.fragment.BasePopup
import com.cytatro.eysfz.R

class AdFeedbackDialog(
    activity: Activity,
    @JvmField
    val onCancel: PrivacyCallback,
    @JvmField
    val onComplain: PrivacyCallback,
    val onDismissCallback: PrivacyCallback
) : BasePopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_ad_feedback

    override fun setupViews() {
        findViewById<View>(R.id.adFeedbackCancel).setOnClickListener { onCancel() }
        findViewById<View>(R.id.adFeedbackComplain).setOnClickListener { onComplain() }
    }

    override fun onDismiss() {
        onDismissCallback()
    }
}
