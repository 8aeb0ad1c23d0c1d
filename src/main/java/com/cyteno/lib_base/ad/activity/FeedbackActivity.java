/*
 * Sets up the feedback screen on its view binding: the header title, the back-arrow tint, the
 * character counter and the issue value passed in the launching intent. Listeners on the back
 * arrow, the content input and the submit button receive this activity. updateSubmitState switches
 * the submit button while a submission runs.
 */
package com.cyteno.lib_base.ad.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.cyteno.lib_base.base.BaseActivity;
import com.cyteno.lib_base.databinding.ActivityFeedbackBinding;

import app.feedback.ui.CounterTextWatcher;
import app.feedback.ui.FeedbackSubmitListener;

public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    /**
     * Read from the "extra_ad_issue" intent extra in initView; it is null when the intent has no
     * such extra.
     */
    public String issue;
    public boolean submitting;

    /**
     * Disables the button and dims it to alpha 0.55 while submitting is true, and re-enables it at
     * full opacity otherwise.
     */
    public final void updateSubmitState(boolean submitting) {
        this.submitting = submitting;
        TextView submitButton = getBinding().submitButton;
        submitButton.setEnabled(!submitting);
        submitButton.setAlpha(submitting ? 0.55f : 1.0f);
    }

    @Override // com.cyteno.lib_base.base.BaseActivity
    public final void initData() {
    }

    @Override // com.cyteno.lib_base.base.BaseActivity
    public final void initView() {
        getBinding().header.titleText.setText("意见反馈");
        getBinding().header.returnImage.setColorFilter(Color.BLACK);
        // The counter shows 0 of the limit until the first keystroke.
        getBinding().countView.setText(getString(com.cytatro.eysfz.R.string.feedback_count_format, 0));
        this.issue = getIntent().getStringExtra("extra_ad_issue");
    }

    @Override // com.cyteno.lib_base.base.BaseActivity
    public final void observeData() {
    }

    @Override // com.cyteno.lib_base.base.BaseActivity
    public final void setListeners() {
        // The same listener class is built with 0 for the back arrow and with 1 for the submit
        // button.
        getBinding().header.returnImage.setOnClickListener(new FeedbackSubmitListener(this, 0));
        getBinding().contentInput.addTextChangedListener(new CounterTextWatcher(0, this));
        getBinding().submitButton.setOnClickListener(new FeedbackSubmitListener(this, 1));
    }

    @Override // com.cyteno.lib_base.base.BaseActivity
    public final void showLoading() {
    }
}
