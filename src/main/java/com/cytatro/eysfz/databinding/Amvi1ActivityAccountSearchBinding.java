/*
 * Binds the amvi1_activity_account_search layout. inflate builds the view tree, and bind looks up
 * each required child in a fixed order and wraps il_header in a ViewHeaderBinding. The returned
 * binding holds the keyword input, a history grid and container, a clear-history icon, a clear-all
 * text, an empty container, a RecyclerView, and the done and search texts. The ll_search_bar
 * container must exist, but no field keeps it. getSearchButton hands out the same view as the
 * searchText field.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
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

public final class Amvi1ActivityAccountSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText keywordInput;

  @NonNull
  public final GridLayout historyGrid;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ImageView clearHistoryIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final TextView clearAllText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView searchText;

  /**
   * Arguments are matched by position. clearAllText, doneText and searchText are all TextViews,
   * and emptyLayout and historyLayout are both LinearLayouts, so swapping two of either group
   * compiles and binds the wrong views.
   */
  public Amvi1ActivityAccountSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText keywordInput, @NonNull GridLayout historyGrid,
      @NonNull ViewHeaderBinding header, @NonNull ImageView clearHistoryIcon,
      @NonNull LinearLayout emptyLayout, @NonNull LinearLayout historyLayout,
      @NonNull RecyclerView accountList, @NonNull TextView clearAllText, @NonNull TextView doneText,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.keywordInput = keywordInput;
    this.historyGrid = historyGrid;
    this.header = header;
    this.clearHistoryIcon = clearHistoryIcon;
    this.emptyLayout = emptyLayout;
    this.historyLayout = historyLayout;
    this.accountList = accountList;
    this.clearAllText = clearAllText;
    this.doneText = doneText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi1ActivityAccountSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi1ActivityAccountSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater, while attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.amvi1_activity_account_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi1ActivityAccountSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks out on null, so when the block is left early id names the
    // first view not found. With et_keyword, gl_history and il_header found but iv_clear_history
    // missing, the thrown message carries the resource name of R.id.iv_clear_history.
    missingId: {
      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.gl_history;
      GridLayout glHistory = ViewBindings.findChildViewById(rootView, id);
      if (glHistory == null) {
        break missingId;
      }

      id = R.id.il_header;
      View ilHeader = ViewBindings.findChildViewById(rootView, id);
      if (ilHeader == null) {
        break missingId;
      }
      ViewHeaderBinding header = ViewHeaderBinding.bind(ilHeader);

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      // The root is cast after seven lookups, so a root of another type passes them and then fails
      // with ClassCastException rather than the missing-id exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_account;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups succeed, and etKeyword through tvSearch
      // must stay in the constructor's order, without llSearchBar.
      return new Amvi1ActivityAccountSearchBinding(rootLayout, etKeyword,
          glHistory, header, ivClearHistory, llEmpty, llHistory, rvAccount, tvClearAll, tvDone,
          tvSearch);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The search text, as the account search names it. */
  public TextView getSearchButton() {
    // Returns the tv_search view found in bind, the same instance as searchText, so a change made
    // through either reference shows in both.
    return searchText;
  }
}
