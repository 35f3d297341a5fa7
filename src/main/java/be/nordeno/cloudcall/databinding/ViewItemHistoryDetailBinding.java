/*
 * Binds the history detail line by inflating its layout directly into a required parent, then
 * finding the label, detail text and divider inside that parent. The parent is kept as the root,
 * not a newly created view, and each inflate call adds the layout's views to it. bind can also be
 * called on its own on a view that already holds these children.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewItemHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  private ViewItemHistoryDetailBinding(@NonNull View rootView, @NonNull TextView detailView,
      @NonNull View divider, @NonNull TextView label) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check runs because @NonNull does not stop a null at run time, and the views
    // need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to the parent, so nothing is returned to
    // bind except through the parent itself.
    inflater.inflate(R.layout.view_item_history_detail, parent);
    // The lookup searches the whole parent, which is why the parent rather than a separate view
    // becomes the root.
    return bind(parent);
  }

  @NonNull
  public static ViewItemHistoryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is stored uncast as a plain View, so any parent type passed in is accepted.
      return new ViewItemHistoryDetailBinding(rootView, detailView, divider, label);
    }
    // Turns the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
