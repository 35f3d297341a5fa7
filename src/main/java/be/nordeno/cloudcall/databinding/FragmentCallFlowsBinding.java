/*
 * Builds a typed binding for a layout rooted at a RelativeLayout that holds a RecyclerView list, a
 * search field with its container and cancel button, an empty-state view, a progress view, a
 * pull-to-refresh container and a toolbar. The two inflate methods inflate the layout and pass it
 * to bind. bind can also take a tree inflated elsewhere. bind resolves all eight children by id in
 * a fixed order and builds the binding only when none is null. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so one binding always
 * points at the same view objects.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.EmptyView;
import be.nordeno.cloudcall.widget.ProgressView;

/**
 * Binds R.layout.fragment_call_flows, the call flows list with its search field.
 */
public final class FragmentCallFlowsBinding implements ViewBinding {
  /**
   * The cast root, readable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView callFlowList;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EmptyView noRecordsView;

  @NonNull
  public final ProgressView progressbar;

  /**
   * The text input itself; searchItemView below is the LinearLayout found under the
   * search_item_view id.
   */
  @NonNull
  public final EditText searchItem;

  @NonNull
  public final LinearLayout searchItemView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and has already ensured every argument is non-null.
   */
  private FragmentCallFlowsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView callFlowList, @NonNull Button cancelButton, @NonNull EmptyView noRecordsView, @NonNull ProgressView progressbar, @NonNull EditText searchItem, @NonNull LinearLayout searchItemView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.callFlowList = callFlowList;
    this.cancelButton = cancelButton;
    this.noRecordsView = noRecordsView;
    this.progressbar = progressbar;
    this.searchItem = searchItem;
    this.searchItemView = searchItemView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentCallFlowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never left to the inflater; parent only lends layout parameters, and addView runs
   * afterwards when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentCallFlowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_flows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallFlowsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Every null lookup breaks to the code after this block; a full set of views returns from
    // inside it instead.
    missingId: {
      // The order of lookups decides what is reported; with call_flow_list and toolbar both
      // absent, call_flow_list is named.
      id = R.id.call_flow_list;
      RecyclerView callFlowList = ViewBindings.findChildViewById(rootView, id);
      if (callFlowList == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.no_records_view;
      EmptyView noRecordsView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.search_item;
      // The lookup's generic result is cast to EditText on assignment; a view with this id of
      // another class throws ClassCastException here.
      EditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.search_item_view;
      LinearLayout searchItemView = ViewBindings.findChildViewById(rootView, id);
      if (searchItemView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all eight children were found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new FragmentCallFlowsBinding((RelativeLayout) rootView, callFlowList, cancelButton, noRecordsView, progressbar, searchItem, searchItemView, swipeRefresh, toolbar);
    }
    // Produces a name of the form package:id/swipe_refresh from the id recorded by the failing
    // step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
