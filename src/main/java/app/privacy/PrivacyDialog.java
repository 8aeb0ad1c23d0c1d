/*
 * Keeps a non-cancelable, invisible host dialog in step with an AdFeedbackDialog popup. show()
 * opens the host, then builds the popup with three PrivacyCallback hooks and remembers it in view.
 * The dismissing flag stops dismiss() and dismissInternal from re-entering each other while either
 * one is closing.
 */
package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import ads.loader.AdLoader;
import app.ui.fragment.DialogConfig;
import app.ui.fragment.DialogHandle;

/**
 * Transparent 1x1 {@link Dialog} that hosts an {@link AdFeedbackDialog} while it is shown.
 */
public final class PrivacyDialog extends Dialog {

    public final Activity activity;
    public final AdLoader listener;
    /**
     * Set by show() to the current popup and cleared by both dismiss paths.
     */
    public AdFeedbackDialog view;
    /**
     * Re-entry guard that is true only while a dismiss is in progress.
     */
    public boolean dismissing;

    public PrivacyDialog(final Activity activity, final AdLoader listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Closes only the host window: the popup reference is dropped without calling dismissPopup,
     * and superDismiss skips the overridden dismiss().
     */
    public static void dismissInternal(final PrivacyDialog dialog) {
        dialog.view = null;
        if (dialog.dismissing || !dialog.isShowing()) {
            return;
        }
        dialog.dismissing = true;
        dialog.superDismiss();
        dialog.dismissing = false;
    }

    @Override
    public void dismiss() {
        if (this.dismissing) {
            return;
        }
        this.dismissing = true;
        // The popup is closed first. If that leads back into dismiss() or dismissInternal, the
        // flag set above makes those calls return early.
        final DialogHandle handle = this.view;
        if (handle != null) {
            handle.dismissPopup();
        }
        this.view = null;
        if (this.isShowing()) {
            super.dismiss();
        }
        this.dismissing = false;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.setContentView(new FrameLayout(this.getContext()));
        final Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.clearFlags(2);
        window.setLayout(1, 1);
    }

    @Override
    public void show() {
        // The early return stops repeated calls from creating a second popup.
        if (this.isShowing()) {
            return;
        }
        super.show();
        final Window window = this.getWindow();
        if (window != null) {
            // Same window settings as onCreate, applied again after super.show().
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.clearFlags(2);
            window.setLayout(1, 1);
        }
        final DialogConfig config = new DialogConfig();
        // The popup ignores outside touches and back presses.
        config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
        config.autoDismiss = true;
        final AdFeedbackDialog feedback = new AdFeedbackDialog(
                this.activity,
                new PrivacyCallback(this, 0),
                new PrivacyCallback(this, 1),
                new PrivacyCallback(this, 2)
        );
        feedback.config = config;
        feedback.showPopup();
        this.view = feedback;
    }

    private void superDismiss() {
        super.dismiss();
    }

}
