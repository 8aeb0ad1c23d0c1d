/*
 * Binds the shared header layout that the feedback and web-view bindings nest: a back arrow, a
 * title and a more-action text view under a ConstraintLayout root. bind looks each one up in order
 * and throws naming the first one missing. inflate creates the layout on its own, and getBackIcon
 * returns the same view as returnImage.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

public final class ViewHeaderBinding implements ViewBinding {
    /**
     * bind requires this view like the other two children, so a header layout without it fails to
     * bind.
     */
    public final TextView moreActionText;
    public final ImageView returnImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public ViewHeaderBinding(ConstraintLayout rootLayout, ImageView returnImage, TextView titleText, TextView moreActionText) {
        this.rootLayout = rootLayout;
        this.returnImage = returnImage;
        this.titleText = titleText;
        this.moreActionText = moreActionText;
    }

    @NonNull
    public static ViewHeaderBinding bind(@NonNull View view) {
        // The order of checks decides which ID the exception names; if both the title and the
        // more-action view are missing, only R.id.title is reported.
        int i = R.id.img_return;
        ImageView returnImage = (ImageView) ViewBindings.findChildViewById(view, R.id.img_return);
        if (returnImage != null) {
            i = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (titleText != null) {
                i = R.id.tv_more_action;
                TextView moreActionText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_more_action);
                if (moreActionText != null) {
                    // The given view must itself be the ConstraintLayout root, so callers pass the
                    // included header's root view, not its parent.
                    return new ViewHeaderBinding((ConstraintLayout) view, returnImage, titleText, moreActionText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /** The back arrow, as the account search names it. */
    public ImageView getBackIcon() {
        return returnImage;
    }
}
