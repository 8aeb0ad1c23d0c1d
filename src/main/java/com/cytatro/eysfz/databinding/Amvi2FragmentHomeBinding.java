/*
 * Binds the battle-record tab layout: a status-bar spacer view, search and sort controls, four
 * result filters, the record list, an empty view and an add control. bind looks up each id below
 * the root in field order and stops at the first one that is absent, throwing with that id's name.
 * It returns a binding only when all ten are present, so callers never see a null field. inflate
 * creates the layout and then goes through bind.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cytatro.eysfz.R;

/** Binding for the battle-record tab (amvi2_fragment_home): status bar space, search and sort, result filters, list, empty view and add button. */
public final class Amvi2FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View btnSearch;

  @NonNull
  public final View btnSort;

  /**
   * Unlike the search, sort and add controls, the four filters are typed as TextView, so text
   * calls reach them without a cast.
   */
  @NonNull
  public final TextView filterAll;

  @NonNull
  public final TextView filterWin;

  @NonNull
  public final TextView filterLose;

  @NonNull
  public final TextView filterDraw;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View btnAdd;

  public Amvi2FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull View btnSearch, @NonNull View btnSort, @NonNull TextView filterAll, @NonNull TextView filterWin, @NonNull TextView filterLose, @NonNull TextView filterDraw, @NonNull RecyclerView recyclerView, @NonNull View emptyView, @NonNull View btnAdd) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.filterAll = filterAll;
    this.filterWin = filterWin;
    this.filterLose = filterLose;
    this.filterDraw = filterDraw;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params, and
    // the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.amvi2_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi2FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found names the missing id.
    missingId: {
      // When a break leaves this block, id still holds the id of the lookup that failed. For
      // example, with tv_sort absent the walk stops after tv_search, and the message names
      // tv_sort.
      id = R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.tv_search;
      View btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.tv_sort;
      View btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }
      id = R.id.tv_filter_all;
      TextView filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }
      id = R.id.tv_filter_win;
      TextView filterWin = ViewBindings.findChildViewById(rootView, id);
      if (filterWin == null) {
        break missingId;
      }
      id = R.id.tv_filter_lose;
      TextView filterLose = ViewBindings.findChildViewById(rootView, id);
      if (filterLose == null) {
        break missingId;
      }
      id = R.id.tv_filter_draw;
      TextView filterDraw = ViewBindings.findChildViewById(rootView, id);
      if (filterDraw == null) {
        break missingId;
      }
      // The search screen's layout also uses the ids rv_record and ll_empty; each binding finds
      // them only below its own root.
      id = R.id.rv_record;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.ll_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.tv_add;
      View btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; any other root type makes this throw.
      return new Amvi2FragmentHomeBinding((LinearLayout) rootView, statusBarView, btnSearch, btnSort, filterAll, filterWin, filterLose, filterDraw, recyclerView, emptyView, btnAdd);
    }
    // Reached only after a failed lookup. getResourceName expands the int id into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
