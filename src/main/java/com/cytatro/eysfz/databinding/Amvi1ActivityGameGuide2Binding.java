/*
 * Binds the inflated second game guide layout, amvi1_activity_game_guide2, to typed fields.
 * inflate builds the view tree and hands its root to bind. bind finds the il_header include, wraps
 * it in ViewHeaderBinding and builds the instance. getRoot returns the LinearLayout root for
 * display.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

public final class Amvi1ActivityGameGuide2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewHeaderBinding header;

  public Amvi1ActivityGameGuide2Binding(@NonNull LinearLayout rootView,
      @NonNull ViewHeaderBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ActivityGameGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ActivityGameGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amvi1_activity_game_guide2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ActivityGameGuide2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup, so after a break it identifies the missing view in the
      // exception message.
      id = R.id.il_header;
      View ilHeader = ViewBindings.findChildViewById(rootView, id);
      if (ilHeader == null) {
        break missingId;
      }
      ViewHeaderBinding binding_ilHeader = ViewHeaderBinding.bind(ilHeader);

      // Runs only when il_header exists. The cast fails with a ClassCastException unless the
      // layout root is a LinearLayout.
      return new Amvi1ActivityGameGuide2Binding((LinearLayout) rootView, binding_ilHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
