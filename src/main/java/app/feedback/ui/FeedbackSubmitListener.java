/*
 * Handles the feedback screen's back and submit buttons. Action 0 closes the screen. Any other
 * action trims the content and contact fields, checks them, marks the screen as submitting, and
 * sends a request with the content, the contact and the screen's issue, together with a listener
 * bound to the activity. The submitting flag set here is what keeps a second tap from sending
 * again.
 */
package app.feedback.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cytatro.eysfz.R;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.databinding.ActivityFeedbackBinding;
import com.fenrizo.ads.gromore.GroMoreSupport;

import ad.mediation.task.GdtAdListener;

import app.regex.PasswordHashUtils;

import app.ads.bridge.AdTaskHandler;

import app.shortcut.AdErrorCodes;

import feedback.FeedbackRequest;

/**
 * 返回与提交按钮点击处理。
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final int action;
    public final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = this.activity;
        switch (this.action) {
            case 0:
                feedbackActivity.finish();
                return;
            default:
                String content = PasswordHashUtils.trim(((ActivityFeedbackBinding) feedbackActivity.getBinding()).contentInput.getText().toString()).toString();
                String contact = PasswordHashUtils.trim(((ActivityFeedbackBinding) feedbackActivity.getBinding()).phoneInput.getText().toString()).toString();
                // Contact is checked before content, so when both are empty only the contact toast
                // appears.
                if (TextUtils.isEmpty(contact)) {
                    Toast.makeText(feedbackActivity, R.string.feedback_contact_empty, Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(feedbackActivity, R.string.feedback_content_empty, Toast.LENGTH_SHORT).show();
                    return;
                } else if (feedbackActivity.submitting) {
                    return;
                } else {
                    // The flag is set before the request goes out, so a repeat click in the
                    // meantime falls into the branch above.
                    feedbackActivity.updateSubmitState(true);
                    FeedbackRequest request = new FeedbackRequest();
                    request.content = content;
                    request.contact = contact;
                    request.issue = feedbackActivity.issue;

                    FeedbackRequest requestCopy = new FeedbackRequest();
                    requestCopy.content = request.content;
                    requestCopy.contact = request.contact;
                    requestCopy.issue = request.issue;

                    GdtAdListener gdtAdListener = new GdtAdListener(feedbackActivity);
                    AdTaskHandler adTaskHandler = AdErrorCodes.DEFAULT;
                    GroMoreSupport.submitFeedback(feedbackActivity, requestCopy, gdtAdListener);
                    return;
                }
        }
    }
}
