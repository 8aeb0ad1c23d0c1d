/*
 * Binds the ad-feedback dialog's layout and keeps only its LinearLayout root. bind requires a
 * cancel text view and a complain text view and throws with the missing one's resource name
 * otherwise, but it stores neither view in a field.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

public final class DialogAdFeedbackBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public DialogAdFeedbackBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static DialogAdFeedbackBinding bind(@NonNull View view) {
        int i = R.id.adFeedbackCancel;
        // These lookups only check the layout; callers that need these views must find them again
        // from getRoot.
        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, R.id.adFeedbackCancel);
        if (cancelText != null) {
            i = R.id.adFeedbackComplain;
            TextView complainText = (TextView) ViewBindings.findChildViewById(view, R.id.adFeedbackComplain);
            if (complainText != null) {
                // Reached only when both children exist; the cast assumes the layout root is a
                // LinearLayout.
                return new DialogAdFeedbackBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogAdFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogAdFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching happens after inflation and only on request, with a non-null parent.
        View root = layoutInflater.inflate(R.layout.dialog_ad_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
