/*
 * Binds the "mine" screen's FrameLayout root and keeps typed references to five row containers and
 * the version text. bind checks nine IDs in order, including a header row, an app name and an
 * avatar that it verifies but does not store. It builds the object only once all nine are found;
 * otherwise it throws a NullPointerException naming the first missing ID. Both inflate overloads
 * end in bind, so all three entry points share the same checks.
 */
package com.cytatro.eysfz.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.cytatro.eysfz.R;

public final class Amvi4FragmentMineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the references as given without checking them; only the path through bind guarantees
   * that each one is non-null.
   */
  public Amvi4FragmentMineBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llVersion, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.llContact = llContact;
    this.llFeedback = llFeedback;
    this.llPrivacy = llPrivacy;
    this.llVersion = llVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi4FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi4FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is left to the flag below,
    // and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.amvi4_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi4FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first null. For example, with both ll_contact and tv_version absent,
    // only ll_contact is reported, because the break skips every later lookup.
    missingId: {
      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      // This view must exist, but it is kept only as a local and is not passed to the constructor.
      id = R.id.ll_user_header;
      LinearLayout llUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (llUserHeader == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      RoundedImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the inflated root is another
      // type; this happens only after all nine lookups pass.
      return new Amvi4FragmentMineBinding((FrameLayout) rootView, llAgreement, llContact,
          llFeedback, llPrivacy, llVersion, tvVersion);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
