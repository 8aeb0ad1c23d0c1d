/*
 * Opens the user agreement for linkType 0 and the privacy policy for any other value, using the
 * owning dialog's context.
 */
package app.privacy

import app.collect.AdSupportUtils

class AgreementLinkAction(
    val owner: PrivacyAgreementDialog,
    val linkType: Int
) : () -> Unit {
    override fun invoke() {
        when (linkType) {
            0 -> AdSupportUtils.openUserAgreement(owner.context)
            else -> AdSupportUtils.openPrivacyPolicy(owner.context)
        }
    }
}
