/*
 * Binds a layout with a RelativeLayout root to five typed children: an empty-state view, a
 * RecyclerView list, a progress view, a pull-to-refresh container and a toolbar. inflate produces
 * the tree and passes it to bind. bind resolves the five ids in a fixed order and either returns a
 * finished binding or throws a NullPointerException naming the first absent id.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds R.layout.fragment_pbx, the PBX list and the settings of the selected PBX.
 */
public final class FragmentPbxBinding implements ViewBinding {
  /**
   * The root cast to RelativeLayout, exposed through getRoot only.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView noRecordsView;

  @NonNull
  public final RecyclerView pbxList;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, once every argument is known to be non-null.
   */
  private FragmentPbxBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView noRecordsView, @NonNull RecyclerView pbxList, @NonNull ProgressView progressbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.noRecordsView = noRecordsView;
    this.pbxList = pbxList;
    this.progressbar = progressbar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout parameters.
   */
  @NonNull
  public static FragmentPbxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand rather than by the inflater, so a true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentPbxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pbx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPbxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Leaving this block by break is the only route to the exception code after it.
    missingId: {
      // Checked in this order, so no_records_view is reported ahead of any later missing id such
      // as toolbar.
      id = R.id.no_records_view;
      EmptyView noRecordsView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsView == null) {
        break missingId;
      }

      id = R.id.pbx_list;
      // Unchecked cast of the generic lookup result; a view of another class with this id throws
      // ClassCastException here.
      RecyclerView pbxList = ViewBindings.findChildViewById(rootView, id);
      if (pbxList == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPbxBinding((RelativeLayout) rootView, noRecordsView, pbxList, progressbar, swipeRefresh, toolbar);
    }
    // Full resource name, of the form package:id/pbx_list, of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
