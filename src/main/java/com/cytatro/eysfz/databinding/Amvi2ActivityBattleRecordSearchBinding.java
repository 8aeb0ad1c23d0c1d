/*
 * Binds the battle-record search screen: an included header, the keyword field and search button,
 * the history area with its clear, clear-all and done controls and its chip grid, the result list,
 * an empty view and a navigation bar view. bind walks the ids in field order and builds the
 * binding only when all eleven children are found. The first lookup that fails stops the walk, and
 * its id goes into the exception message. inflate is the way in for a new screen; bind alone
 * serves a view tree that already exists.
 */
package com.cytatro.eysfz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cytatro.eysfz.R;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

/** Binding for the battle-record search (amvi2_activity_battle_record_search): header, search bar, history with its delete mode, results, empty view. */
public final class Amvi2ActivityBattleRecordSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final EditText searchEditText;

  /**
   * Several controls are typed as plain View, so without a cast only View methods reach them.
   */
  @NonNull
  public final View searchButton;

  @NonNull
  public final View historyTitle;

  @NonNull
  public final View historyLabel;

  @NonNull
  public final View clearButton;

  @NonNull
  public final View doneButton;

  @NonNull
  public final GridLayout historyChipContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View navBarContainer;

  public Amvi2ActivityBattleRecordSearchBinding(@NonNull LinearLayout rootView, @NonNull ViewHeaderBinding header, @NonNull EditText searchEditText, @NonNull View searchButton, @NonNull View historyTitle, @NonNull View historyLabel, @NonNull View clearButton, @NonNull View doneButton, @NonNull GridLayout historyChipContainer, @NonNull RecyclerView resultList, @NonNull View emptyView, @NonNull View navBarContainer) {
    this.rootView = rootView;
    this.header = header;
    this.searchEditText = searchEditText;
    this.searchButton = searchButton;
    this.historyTitle = historyTitle;
    this.historyLabel = historyLabel;
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.historyChipContainer = historyChipContainer;
    this.resultList = resultList;
    this.emptyView = emptyView;
    this.navBarContainer = navBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Amvi2ActivityBattleRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Amvi2ActivityBattleRecordSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the root's layout params. addView
    // below attaches the root, so a true flag requires a parent.
    View root = inflater.inflate(R.layout.amvi2_activity_battle_record_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Amvi2ActivityBattleRecordSearchBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found names the missing id.
    missingId: {
      // Lookups run in field order. For example, if et_keyword is absent, the header is already
      // bound, id holds R.id.et_keyword when the break runs, and the message names that id.
      id = R.id.il_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // il_header finds only the included layout's root, and ViewHeaderBinding.bind then binds
      // that root. The header's own children are therefore reached through header, not through
      // fields of this class.
      ViewHeaderBinding header = ViewHeaderBinding.bind(headerView);
      id = R.id.et_keyword;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.tv_search;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.ll_history_title;
      View historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }
      id = R.id.iv_clear_history;
      View historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }
      id = R.id.tv_clear_all;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.tv_done;
      View doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = R.id.gl_history;
      GridLayout historyChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyChipContainer == null) {
        break missingId;
      }
      id = R.id.rv_record;
      // The list is bound as a RecyclerView; no adapter or layout manager is set here.
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }
      id = R.id.ll_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.view_nav_bar;
      View navBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (navBarContainer == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeeded. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new Amvi2ActivityBattleRecordSearchBinding((LinearLayout) rootView, header, searchEditText, searchButton, historyTitle, historyLabel, clearButton, doneButton, historyChipContainer, resultList, emptyView, navBarContainer);
    }
    // getResourceName gives the full package:id/name form of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
