/*
 * Binds the contacts list screen, whose root is a CoordinatorLayout, to typed references. inflate
 * builds the tree from R.layout.fragment_contacts and hands the root to bind, which finds a
 * FastScrollRecyclerView for the list, an EmptyView and a ProgressView by id. The binding is
 * constructed only when all three exist.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.common.widget.fastscroller.FastScrollRecyclerView;
import be.nordeno.cloudcall.widget.EmptyView;
import be.nordeno.cloudcall.widget.ProgressView;

public final class FragmentContactsBinding implements ViewBinding {
  /**
   * bind casts its argument to CoordinatorLayout, so a different root type raises
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FastScrollRecyclerView contactList;

  @NonNull
  public final EmptyView noRecordsView;

  @NonNull
  public final ProgressView progressbar;

  /**
   * Called only from bind, after all three lookups have returned non-null.
   */
  private FragmentContactsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FastScrollRecyclerView contactList, @NonNull EmptyView noRecordsView,
      @NonNull ProgressView progressbar) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.noRecordsView = noRecordsView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies no parent, so the root stays detached and gets no container layout params.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent;
    // attaching, if requested, follows explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup ends the block, so later views are not searched and only that one id
    // is reported.
    missingId: {
      id = R.id.contact_list;
      FastScrollRecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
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

      return new FragmentContactsBinding((CoordinatorLayout) rootView, contactList, noRecordsView,
          progressbar);
    }
    // If no_records_view is missing, the stored id resolves to a "<package>:id/no_records_view"
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
