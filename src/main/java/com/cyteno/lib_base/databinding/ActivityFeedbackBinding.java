/*
 * Binds the feedback layout's views into final fields so the activity reads them without lookups.
 * bind checks each child in a fixed order and records each ID before its lookup, so a missing view
 * raises an exception that names it. The header is a nested layout bound through
 * ViewHeaderBinding. Both inflate overloads build the layout without attaching it, attach it
 * afterwards when asked, and then call bind.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    public final EditText contentInput;
    public final TextView countView;
    public final ViewHeaderBinding header;
    public final EditText phoneInput;
    public final ConstraintLayout rootLayout;
    public final TextView submitButton;

    public ActivityFeedbackBinding(ConstraintLayout rootLayout, EditText contentInput, TextView countView, EditText phoneInput, TextView submitButton, ViewHeaderBinding header) {
        this.rootLayout = rootLayout;
        this.contentInput = contentInput;
        this.countView = countView;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
        this.header = header;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        // i always holds the ID looked up last, so on failure it names the first view not found;
        // if the count view is missing, for example, the message names feedbackCount.
        int i = R.id.feedbackContentInput;
        EditText contentInput = (EditText) ViewBindings.findChildViewById(view, R.id.feedbackContentInput);
        if (contentInput != null) {
            i = R.id.feedbackCount;
            TextView countView = (TextView) ViewBindings.findChildViewById(view, R.id.feedbackCount);
            if (countView != null) {
                i = R.id.feedbackPhoneInput;
                EditText phoneInput = (EditText) ViewBindings.findChildViewById(view, R.id.feedbackPhoneInput);
                if (phoneInput != null) {
                    // The root view itself becomes the layout field. If the root is not a
                    // ConstraintLayout, this cast throws ClassCastException instead of the
                    // missing-view exception.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.feedbackSubmit;
                    TextView submitButton = (TextView) ViewBindings.findChildViewById(view, R.id.feedbackSubmit);
                    if (submitButton != null) {
                        i = R.id.il_header;
                        // Only the root of the included header is looked up here.
                        // ViewHeaderBinding.bind checks its children and can throw in turn.
                        View headerView = ViewBindings.findChildViewById(view, R.id.il_header);
                        if (headerView != null) {
                            return new ActivityFeedbackBinding(constraintLayout, contentInput, countView, phoneInput, submitButton, ViewHeaderBinding.bind(headerView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the parent's layout params without adding the view. When
        // attachToParent is true the view is added by hand, which needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.activity_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
