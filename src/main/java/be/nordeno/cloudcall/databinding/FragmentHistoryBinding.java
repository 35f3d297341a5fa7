/*
 * Binds the views of the history layout, with its app bar, search field, list, empty view and
 * progress indicators, to typed final fields. Either inflate overload builds the layout and hands
 * the root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every lookup succeeds. If any lookup fails, it throws an exception naming that
 * id. Callers reach the root through getRoot and the children through the public fields.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.EmptyView;
import be.nordeno.cloudcall.widget.ProgressView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot. Its type is CoordinatorLayout
   * because bind casts the root view it receives to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView clearHistoryTv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Toolbar historyToolbar;

  @NonNull
  public final EmptyView noRecordsView;

  /**
   * progressBar and progressbar are separate fields bound from two distinct ids that differ only
   * in case, and they have different view types.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final EditText searchItem;

  @NonNull
  public final FrameLayout searchItemLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field holds a non-null view for the life of the binding.
   */
  private FragmentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button cancelButton,
      @NonNull TextView clearHistoryTv, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView historyList, @NonNull Toolbar historyToolbar,
      @NonNull EmptyView noRecordsView, @NonNull ProgressBar progressBar,
      @NonNull ProgressView progressbar, @NonNull EditText searchItem,
      @NonNull FrameLayout searchItemLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancelButton = cancelButton;
    this.clearHistoryTv = clearHistoryTv;
    this.collapsingToolbar = collapsingToolbar;
    this.historyList = historyList;
    this.historyToolbar = historyToolbar;
    this.noRecordsView = noRecordsView;
    this.progressBar = progressBar;
    this.progressbar = progressbar;
    this.searchItem = searchItem;
    this.searchItemLayout = searchItemLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate returns the parent, not the new layout, when asked to attach. So it
    // is called with false, and the root is added by hand afterwards. Passing parent still lets
    // the inflater build matching LayoutParams. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block. Success returns from inside it, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView's children, never rootView itself,
      // and returns null when nothing matches.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearHistoryTv;
      TextView clearHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryTv == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_toolbar;
      Toolbar historyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbar == null) {
        break missingId;
      }

      id = R.id.no_records_view;
      EmptyView noRecordsView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.search_item;
      EditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.search_item_layout;
      FrameLayout searchItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchItemLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FragmentHistoryBinding((CoordinatorLayout) rootView, appBar, cancelButton,
          clearHistoryTv, collapsingToolbar, historyList, historyToolbar, noRecordsView,
          progressBar, progressbar, searchItem, searchItemLayout);
    }
    // getResourceName yields the package:type/entry form of the id. Because lookups run in
    // declaration order, only the first missing view is reported. For example, if both
    // cancel_button and history_list are absent, the message names cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
