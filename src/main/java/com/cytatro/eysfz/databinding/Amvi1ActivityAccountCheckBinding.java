/*
 * Binds the amvi1_activity_account_check layout. inflate builds the view tree and passes it to
 * bind, which looks up every required child in a fixed order and wraps the il_header view in a
 * ViewHeaderBinding. The result holds the root, the header binding, eleven key text views, a tip
 * text and six dot views, all handed to one constructor in that order. The ll_dots and ll_keyboard
 * containers must exist for bind to succeed, yet no field keeps them. Any missing id makes bind
 * throw before the constructor is called, so no binding is ever built with some views missing.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

public final class Amvi1ActivityAccountCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  @NonNull
  public final TextView keyDelete;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final View dot4;

  @NonNull
  public final View dot5;

  @NonNull
  public final View dot6;

  /**
   * Arguments are matched by position, so callers must pass the eleven TextViews as key0 to key9
   * and then keyDelete, and the six Views as dot1 to dot6. Swapping two arguments of the same type
   * still compiles but binds the wrong view to a field.
   */
  public Amvi1ActivityAccountCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderBinding header, @NonNull TextView key0, @NonNull TextView key1,
      @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5,
      @NonNull TextView key6, @NonNull TextView key7, @NonNull TextView key8, @NonNull TextView key9,
      @NonNull TextView keyDelete, @NonNull TextView tipText, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull View dot4, @NonNull View dot5,
      @NonNull View dot6) {
    this.rootView = rootView;
    this.header = header;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyDelete = keyDelete;
    this.tipText = tipText;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ActivityAccountCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ActivityAccountCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout parameters here, because attaching happens
    // below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.amvi1_activity_account_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ActivityAccountCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and then breaks out of this labeled block on null,
    // skipping the return, so control falls to the throw with id naming the failing lookup. For
    // example, if tv_key_0 through tv_key_2 are found but tv_key_3 is not, the exception message
    // ends with the resource name of R.id.tv_key_3.
    missingId: {
      id = R.id.il_header;
      View ilHeader = ViewBindings.findChildViewById(rootView, id);
      if (ilHeader == null) {
        break missingId;
      }
      // The header binding is created as soon as il_header is found, before the remaining lookups,
      // so a bind call that later throws still creates this binding and then drops it.
      ViewHeaderBinding header = ViewHeaderBinding.bind(ilHeader);

      id = R.id.ll_dots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboard == null) {
        break missingId;
      }

      // The root is cast here, after three lookups, so a root that is not a ConstraintLayout
      // passes those checks and then fails with ClassCastException instead of the missing-id
      // exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.tv_key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.tv_key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.tv_key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.tv_key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.tv_key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.tv_key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.tv_key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.tv_key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.tv_key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      // The field names differ from the ids here: tv_key_del ends up in keyDelete and tv_tip in
      // tipText.
      id = R.id.tv_key_del;
      TextView keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_dot_1;
      View vDot1 = ViewBindings.findChildViewById(rootView, id);
      if (vDot1 == null) {
        break missingId;
      }

      id = R.id.v_dot_2;
      View vDot2 = ViewBindings.findChildViewById(rootView, id);
      if (vDot2 == null) {
        break missingId;
      }

      id = R.id.v_dot_3;
      View vDot3 = ViewBindings.findChildViewById(rootView, id);
      if (vDot3 == null) {
        break missingId;
      }

      id = R.id.v_dot_4;
      View vDot4 = ViewBindings.findChildViewById(rootView, id);
      if (vDot4 == null) {
        break missingId;
      }

      id = R.id.v_dot_5;
      View vDot5 = ViewBindings.findChildViewById(rootView, id);
      if (vDot5 == null) {
        break missingId;
      }

      id = R.id.v_dot_6;
      View vDot6 = ViewBindings.findChildViewById(rootView, id);
      if (vDot6 == null) {
        break missingId;
      }

      // This line is reached only after all twenty-one lookups succeed, and the arguments must
      // follow the constructor's parameter order.
      return new Amvi1ActivityAccountCheckBinding(rootLayout, header, key0, key1,
          key2, key3, key4, key5, key6, key7, key8, key9, keyDel, tvTip, vDot1, vDot2, vDot3, vDot4,
          vDot5, vDot6);
    }
    // The integer id is turned into its resource name, so the message names the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
