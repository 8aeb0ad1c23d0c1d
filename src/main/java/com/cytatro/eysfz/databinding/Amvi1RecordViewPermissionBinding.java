/*
 * Wraps one row layout, amvi1_record_view_permission, in a binding that holds its root and its
 * title and value text views. inflate builds the view tree and then calls bind, which finds the
 * two children below that root and stores them in final fields. A binding made either way is
 * therefore complete, or it is never returned.
 */
package com.cytatro.eysfz.databinding;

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

/** Binding for a row of the screen-record settings (amvi1_record_view_permission): its title and value. */
public final class Amvi1RecordViewPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  public Amvi1RecordViewPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1RecordViewPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1RecordViewPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the new root its layout params, but the inflater never attaches it.
    // Attaching is done by hand, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.amvi1_record_view_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1RecordViewPermissionBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so on failure it names the first missing child: title, or
    // value when only that one is absent.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value != null) {
        // The root must be a LinearLayout, or this cast throws.
        return new Amvi1RecordViewPermissionBinding((LinearLayout) rootView, title, value);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
