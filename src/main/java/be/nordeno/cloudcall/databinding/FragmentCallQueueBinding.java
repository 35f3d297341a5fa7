/*
 * Binds the call-queue screen's layout to typed references, with a ConstraintLayout at its root.
 * inflate creates the tree from R.layout.fragment_call_queue and delegates to bind, which looks up
 * a RecyclerView, an EmptyView, a ProgressView, a SwipeRefreshLayout and a Toolbar by id. The
 * constructor runs only after all five are found, so the binding is always complete or never
 * created.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.EmptyView;
import be.nordeno.cloudcall.widget.ProgressView;

public final class FragmentCallQueueBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView callQueues;

  @NonNull
  public final EmptyView noRecordsView;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and supplies non-null views only.
   */
  private FragmentCallQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView callQueues, @NonNull EmptyView noRecordsView,
      @NonNull ProgressView progressbar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.callQueues = callQueues;
    this.noRecordsView = noRecordsView;
    this.progressbar = progressbar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root is left unattached and gets no container layout params.
   */
  @NonNull
  public static FragmentCallQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so bind receives the layout root, not the parent;
    // parent is still passed so layout params can be generated.
    View root = inflater.inflate(R.layout.fragment_call_queue, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallQueueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block; since lookups run in order, a layout
    // missing both progressbar and toolbar reports only progressbar.
    missingId: {
      id = R.id.call_queues;
      RecyclerView callQueues = ViewBindings.findChildViewById(rootView, id);
      if (callQueues == null) {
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

      return new FragmentCallQueueBinding((ConstraintLayout) rootView, callQueues, noRecordsView,
          progressbar, swipeRefresh, toolbar);
    }
    // The stored id is turned into its resource name, such as "<package>:id/swipe_refresh", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
