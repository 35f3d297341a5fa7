/*
 * Binds a layout with a RelativeLayout root to five typed children: an empty-state view, a
 * RecyclerView list, a progress view, a pull-to-refresh container and a toolbar. Both inflate
 * methods end in bind, which checks each child in a fixed order. bind returns a binding only when
 * all five exist and otherwise throws a NullPointerException naming the first missing id.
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
 * Binds R.layout.fragment_outbound_number, the outbound caller id list.
 */
public final class FragmentOutboundNumberBinding implements ViewBinding {
  /**
   * Kept private as the cast root; getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView noRecordsView;

  @NonNull
  public final RecyclerView outboundNumberList;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind calls it only after all five lookups gave non-null views.
   */
  private FragmentOutboundNumberBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView noRecordsView, @NonNull RecyclerView outboundNumberList, @NonNull ProgressView progressbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.noRecordsView = noRecordsView;
    this.outboundNumberList = outboundNumberList;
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
   * Inflates with no parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static FragmentOutboundNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only lends layout parameters, and the explicit addView for
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentOutboundNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outbound_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Any break skips the return inside and falls through to the exception below.
    missingId: {
      // Order matters for the report: with no_records_view and toolbar both absent,
      // no_records_view is named.
      id = R.id.no_records_view;
      EmptyView noRecordsView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsView == null) {
        break missingId;
      }

      id = R.id.outbound_number_list;
      // The lookup result is cast to RecyclerView on assignment; another class under this id
      // throws ClassCastException here.
      RecyclerView outboundNumberList = ViewBindings.findChildViewById(rootView, id);
      if (outboundNumberList == null) {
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

      // Fails with ClassCastException if the root is not a RelativeLayout, after all children were
      // already found.
      return new FragmentOutboundNumberBinding((RelativeLayout) rootView, noRecordsView, outboundNumberList, progressbar, swipeRefresh, toolbar);
    }
    // Resource name of the failing id, of the form package:id/outbound_number_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
