/*
 * Click listener that routes a click to the AdFeedbackDialog's onComplain callback when action is
 * 0, and to onCancel for every other action value.
 */
package app.privacy;

import android.view.View;

public final class PrivacyButtonListener implements View.OnClickListener {

    public final int action;
    public final AdFeedbackDialog view;

    public PrivacyButtonListener(final AdFeedbackDialog view, final int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onClick(final View clickedView) {
        switch (action) {
            default:
                this.view.onCancel.invoke();
                return;
            case 0:
                this.view.onComplain.invoke();
        }
    }
}
