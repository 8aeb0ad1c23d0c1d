/*
 * Binds the uninstall-shortcut layout: cancel and confirm buttons, a content layout and a
 * container for a splash ad, all under a FrameLayout root. bind looks up each required child in
 * order and throws with the missing view's resource name when one is absent. The inflate overloads
 * create the layout and hand it to bind.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

public final class ActivityUninstallShortcutBinding implements ViewBinding {
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final LinearLayout contentLayout;
    public final FrameLayout frameRoot;
    public final FrameLayout rootLayout;
    public final FrameLayout splashAdContainer;

    public ActivityUninstallShortcutBinding(FrameLayout rootLayout, TextView cancelButton, TextView confirmButton, LinearLayout contentLayout, FrameLayout frameRoot, FrameLayout splashAdContainer) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.frameRoot = frameRoot;
        this.splashAdContainer = splashAdContainer;
    }

    @NonNull
    public static ActivityUninstallShortcutBinding bind(@NonNull View view) {
        int i = R.id.uninstallCancel;
        TextView cancelButton = (TextView) ViewBindings.findChildViewById(view, R.id.uninstallCancel);
        if (cancelButton != null) {
            i = R.id.uninstallConfirm;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(view, R.id.uninstallConfirm);
            if (confirmButton != null) {
                i = R.id.uninstallContent;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.uninstallContent);
                if (contentLayout != null) {
                    // The root FrameLayout is stored twice, as rootLayout and as frameRoot, so
                    // both fields and getRoot return the same view.
                    FrameLayout frameLayout = (FrameLayout) view;
                    // The root itself needs no lookup, so the check moves straight on to the ad
                    // container, the last required child.
                    i = R.id.uninstallSplashAdContainer;
                    FrameLayout splashAdContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.uninstallSplashAdContainer);
                    if (splashAdContainer != null) {
                        return new ActivityUninstallShortcutBinding(frameLayout, cancelButton, confirmButton, contentLayout, frameLayout, splashAdContainer);
                    }
                }
            }
        }
        // Reached when any lookup returns null, and i names that view; if the cancel button is
        // found but the confirm button is not, the message names uninstallConfirm.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityUninstallShortcutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityUninstallShortcutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. The view is added to it only when
        // attachToParent is true, and that case needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.activity_uninstall_shortcut, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /** The root layout, as the uninstall screen names it. */
    public FrameLayout getUninstallRoot() {
        return rootLayout;
    }
}
