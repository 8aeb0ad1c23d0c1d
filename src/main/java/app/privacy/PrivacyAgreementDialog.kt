/*
 * Shows the privacy agreement popup from the splash screen and routes its agree and disagree
 * buttons to the supplied callbacks. setupViews fills in the message and turns the user agreement
 * and privacy policy titles into tappable spans. linkifyText finds each title in the message and
 * attaches a ClickableLinkSpan that runs an AgreementLinkAction.
 */
package app.privacy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.ads.util.AdMediationHelper
import app.ui.fragment.BasePopup
import com.cytatro.eysfz.R
import com.cytatro.eysfz.splash.SplashActivity

class PrivacyAgreementDialog(
    val activity: SplashActivity,
    @JvmField
    val onAgree: () -> Unit,
    @JvmField
    val onDisagree: () -> Unit
) : BasePopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.popup_privacy_agreement

    override fun setupViews() {
        setupAgreementContent(findViewById<TextView>(R.id.tv_dialog_content))
        findViewById<TextView>(R.id.tv_dialog_disagree).setOnClickListener {
            onDisagree.invoke()
        }
        findViewById<TextView>(R.id.tv_dialog_agree).setOnClickListener {
            onAgree()
        }
    }

    private fun setupAgreementContent(tvContent: TextView?) {
        // A missing content view leaves the message unset instead of failing.
        tvContent ?: return
        val ctx: Context = activity
        val fullText = ctx.getString(R.string.user_agreement_popup_message)
        val spannable = SpannableString(fullText)
        linkifyText(spannable, ctx.getString(R.string.agreement_user_title), AgreementLinkAction(this, 0))
        linkifyText(spannable, ctx.getString(R.string.agreement_privacy_title), AgreementLinkAction(this, 1))
        tvContent.text = spannable
        // Without LinkMovementMethod the spans would still be drawn, but taps would never reach
        // ClickableLinkSpan.onClick.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Hides the default highlight drawn behind a tapped link.
        tvContent.highlightColor = Color.TRANSPARENT
    }

    override fun onDismiss() {
        // Dismissal clears the shared weakHolder on AdMediationHelper.
        AdMediationHelper.weakHolder = null
    }

    companion object {
        // Prefers the keyword wrapped in 《》, falling back to the bare keyword
        @JvmStatic
        fun linkifyText(spannable: SpannableString, keyword: String, onClick: () -> Unit) {
            val fullText = spannable.toString()
            // Example: the keyword "Terms" in "read 《Terms》 now" matches at index 5 with length 7,
            // so the span covers 5 to 12, brackets included.
            val linkIndex = fullText.indexOf("《$keyword》", 0, ignoreCase = false)
            val matchLen = "《$keyword》".length

            val index: Int
            val length: Int

            if (linkIndex >= 0) {
                index = linkIndex
                length = matchLen
            } else {
                val simpleIndex = fullText.indexOf(keyword, 0, ignoreCase = false)
                // Only the first occurrence gets a span, and a keyword found in neither form
                // leaves the text unchanged.
                if (simpleIndex < 0) return
                index = simpleIndex
                length = keyword.length
            }

            spannable.setSpan(
                ClickableLinkSpan(onClick),
                index,
                index + length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
