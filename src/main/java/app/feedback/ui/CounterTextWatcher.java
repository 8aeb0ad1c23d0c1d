/*
 * Keeps a character counter in step with a text field by pushing the current length to the given
 * target after each change. Kind 0 treats the target as the feedback screen and writes a formatted
 * count into its count view. Any other kind treats the target as the edit popup and passes it the
 * raw length. Only onTextChanged acts.
 */
package app.feedback.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytatro.eysfz.R;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.databinding.ActivityFeedbackBinding;

import app.ui.popup.BattleRecordEditPopup;

/**
 * 文本变化监听，用于实时更新计数。
 */
public final class CounterTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * The target's actual type must match kind, or the cast in onTextChanged throws a
     * ClassCastException.
     */
    public final Object target;

    public CounterTextWatcher(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    private final void ignoreTextChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreEditableChange(Editable editable) {
    }

    private final void ignoreEditableAfter(Editable editable) {
    }

    private final void ignoreCharSequenceChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int count, int after) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int before, int count) {
        Object obj = this.target;

        switch (this.kind) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) obj;
                ((ActivityFeedbackBinding) feedbackActivity.getBinding()).countView.setText(feedbackActivity.getString(R.string.feedback_count_format, Integer.valueOf(s != null ? s.length() : 0)));
                return;
            default:
                // A null sequence counts as length 0, the same as the feedback branch above.
                int length = s != null ? s.length() : 0;
                ((BattleRecordEditPopup) obj).updateRemarkCount(length);
                return;
        }
    }
}
