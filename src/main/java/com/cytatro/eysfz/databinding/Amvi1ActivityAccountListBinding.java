/*
 * Binds the amvi1_activity_account_list layout. inflate builds the view tree, and bind looks up
 * each required child in a fixed order and wraps il_header in a ViewHeaderBinding. bind then
 * returns a binding holding the root, the header, a content frame, empty and search containers, a
 * RecyclerView and five filter text views. The ll_filter container must exist for bind to succeed
 * but is not kept. Any id that is not found makes bind throw before a binding is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatro.eysfz.R;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

public final class Amvi1ActivityAccountListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final TextView filterAll;

  @NonNull
  public final TextView filterCelue;

  @NonNull
  public final TextView filterMoba;

  @NonNull
  public final TextView filterRpc;

  @NonNull
  public final TextView filterSheji;

  /**
   * Parameters are matched by position, and the five filter TextViews go in the order all, celue,
   * moba, rpc, sheji. Mixing up two of them still compiles but binds the wrong view to each field.
   */
  public Amvi1ActivityAccountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame,
      @NonNull ViewHeaderBinding header, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout searchLayout, @NonNull RecyclerView accountList,
      @NonNull TextView filterAll, @NonNull TextView filterCelue, @NonNull TextView filterMoba,
      @NonNull TextView filterRpc, @NonNull TextView filterSheji) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.header = header;
    this.emptyLayout = emptyLayout;
    this.searchLayout = searchLayout;
    this.accountList = accountList;
    this.filterAll = filterAll;
    this.filterCelue = filterCelue;
    this.filterMoba = filterMoba;
    this.filterRpc = filterRpc;
    this.filterSheji = filterSheji;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since it is attached by addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.amvi1_activity_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ActivityAccountListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and each one writes its id before testing the result, so the throw
    // after the block reports the first missing view. With fl_content and il_header present but
    // ll_empty absent, the message carries the resource name of R.id.ll_empty.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.il_header;
      View ilHeader = ViewBindings.findChildViewById(rootView, id);
      if (ilHeader == null) {
        break missingId;
      }
      ViewHeaderBinding header = ViewHeaderBinding.bind(ilHeader);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The root is cast after five lookups, so a root that is not a ConstraintLayout gets past
      // them and then fails with ClassCastException instead of the missing-id message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_account;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_filter_celue;
      TextView tvFilterCelue = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCelue == null) {
        break missingId;
      }

      id = R.id.tv_filter_moba;
      TextView tvFilterMoba = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterMoba == null) {
        break missingId;
      }

      id = R.id.tv_filter_rpc;
      TextView tvFilterRpc = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterRpc == null) {
        break missingId;
      }

      id = R.id.tv_filter_sheji;
      TextView tvFilterSheji = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSheji == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups have succeeded. llFilter is dropped
      // here, and the other views follow the constructor's parameter order.
      return new Amvi1ActivityAccountListBinding(rootLayout,
          flContent, header, llEmpty, llSearch, rvAccount, tvFilterAll, tvFilterCelue,
          tvFilterMoba, tvFilterRpc, tvFilterSheji);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
