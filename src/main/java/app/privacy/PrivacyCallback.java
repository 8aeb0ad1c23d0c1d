/*
 * Zero-argument callback whose callbackId picks what it does for its owning PrivacyDialog;
 * PrivacyDialog.show builds three of these, with ids 0, 1 and 2, for the AdFeedbackDialog.
 */
package app.privacy;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import support.KotlinUnit;
import app.feedback.FeedbackDialogs;

public final class PrivacyCallback implements Function0<Object> {

    public final PrivacyDialog owner;
    public final int callbackId;

    public PrivacyCallback(final PrivacyDialog owner, final int callbackId) {
        this.callbackId = callbackId;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (callbackId) {
            case 0:
                // compareAndSet moves the flag from false to true just once, so
                // dismissFeedbackDialog runs at most once per flag even if this callback fires
                // repeatedly.
                final boolean firstTime = ((AtomicBoolean) this.owner.listener.first).compareAndSet(false, true);
                if (firstTime) FeedbackDialogs.dismissFeedbackDialog();
                return KotlinUnit.INSTANCE;
            case 1:
                this.owner.listener.openFeedback();
                return KotlinUnit.INSTANCE;
            // Id 2 and any unknown id close the host dialog.
            default:
                PrivacyDialog.dismissInternal(this.owner);
                return KotlinUnit.INSTANCE;
        }
    }
}
