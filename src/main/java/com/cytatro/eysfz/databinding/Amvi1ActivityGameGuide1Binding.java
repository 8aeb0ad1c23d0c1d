/*
 * Binds the inflated first game guide layout, amvi1_activity_game_guide1, to typed fields. inflate
 * builds the view tree and passes its root to bind. bind locates the il_header include, wraps it
 * in ViewHeaderBinding and constructs the instance. getRoot returns the LinearLayout root for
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

public final class Amvi1ActivityGameGuide1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewHeaderBinding header;

  public Amvi1ActivityGameGuide1Binding(@NonNull LinearLayout rootView,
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
  public static Amvi1ActivityGameGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ActivityGameGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amvi1_activity_game_guide1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ActivityGameGuide1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so after a break it names the missing view for the exception
      // below.
      id = R.id.il_header;
      View ilHeader = ViewBindings.findChildViewById(rootView, id);
      if (ilHeader == null) {
        break missingId;
      }
      ViewHeaderBinding binding_ilHeader = ViewHeaderBinding.bind(ilHeader);

      // Reached only when il_header was found. The cast throws a ClassCastException if the layout
      // root is not a LinearLayout.
      return new Amvi1ActivityGameGuide1Binding((LinearLayout) rootView, binding_ilHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
