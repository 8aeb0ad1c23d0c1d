/*
 * Click listener for a PrivacyAgreementDialog button; its fixed action value chooses the accept or
 * decline path for every click.
 */
package app.privacy;

import app.ads.util.AdMediationHelper;

import android.view.View;

public final class PrivacyClickListener implements View.OnClickListener {

    public final int action;
    public final PrivacyAgreementDialog presenter;

    public PrivacyClickListener(final PrivacyAgreementDialog presenter, final int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public void onClick(final View clickedView) {
        // Action 0 first stores privacy_agreement_accepted as true, then closes the dialog and
        // runs onAgree. Any other value closes and runs onDisagree.
        switch (action) {
            default:
                final PrivacyAgreementDialog dialog = this.presenter;
                // close() is called before the callback in both branches, so callbacks run with
                // the dialog already asked to close.
                dialog.close();
                dialog.onDisagree.invoke();
                return;
            case 0:
                // Stored before onAgree runs, so code in onAgree can already read the accepted
                // flag.
                AdMediationHelper.putValue("privacy_agreement_accepted", true);
                final PrivacyAgreementDialog dialog1 = this.presenter;
                dialog1.close();
                dialog1.onAgree.invoke();
        }
    }
}
