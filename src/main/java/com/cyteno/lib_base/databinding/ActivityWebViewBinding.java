/*
 * Binds the web-view screen's layout: a FrameLayout that holds the web content and the shared
 * header, under a ConstraintLayout root. bind casts the root first, then checks the container and
 * the header in turn, and throws with the resource name of the first one missing.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;

public final class ActivityWebViewBinding implements ViewBinding {
    public final ViewHeaderBinding header;
    public final ConstraintLayout rootLayout;
    public final FrameLayout webContainer;

    public ActivityWebViewBinding(ConstraintLayout rootLayout, FrameLayout webContainer, ViewHeaderBinding header) {
        this.rootLayout = rootLayout;
        this.webContainer = webContainer;
        this.header = header;
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View view) {
        // The root cast comes before any lookup, so a root of another type fails with
        // ClassCastException even when the children are present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.fl_web_container;
        FrameLayout webContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_web_container);
        if (webContainer != null) {
            i = R.id.il_header;
            // ViewHeaderBinding.bind checks the header's children, so a header without its title
            // or back arrow still throws and names that child.
            View headerView = ViewBindings.findChildViewById(view, R.id.il_header);
            if (headerView != null) {
                return new ActivityWebViewBinding(constraintLayout, webContainer, ViewHeaderBinding.bind(headerView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and passed to bind. It is attached only on request, which needs a
        // parent.
        View root = layoutInflater.inflate(R.layout.activity_web_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
