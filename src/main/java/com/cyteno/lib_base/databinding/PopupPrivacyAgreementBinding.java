/*
 * Binds the privacy-agreement popup layout and exposes only its LinearLayout root. bind checks
 * four text views in this order: agree, content, disagree and title. It throws naming the first
 * one missing. The found views are not kept, so callers look them up from getRoot. The inflate
 * overloads inflate the layout and pass it to bind.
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

public final class PopupPrivacyAgreementBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public PopupPrivacyAgreementBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static PopupPrivacyAgreementBinding bind(@NonNull View view) {
        // Each step sets i before its lookup; if agree and content exist but disagree does not,
        // the exception names tv_dialog_disagree.
        int i = R.id.tv_dialog_agree;
        TextView agreeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_agree);
        if (agreeText != null) {
            i = R.id.tv_dialog_content;
            TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_content);
            if (contentText != null) {
                i = R.id.tv_dialog_disagree;
                TextView disagreeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_disagree);
                if (disagreeText != null) {
                    i = R.id.tv_dialog_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_title);
                    if (titleText != null) {
                        // The root is cast only after all four checks pass.
                        return new PopupPrivacyAgreementBinding((LinearLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PopupPrivacyAgreementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static PopupPrivacyAgreementBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching. It is added to the parent afterwards only when
        // attachToParent is true, which needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.popup_privacy_agreement, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
