/*
 * Binds an on/off option item with a status text, a selection-state image and a divider. inflate
 * puts the layout straight into a required parent, which becomes the binding root. bind finds the
 * three children in order and throws with the resource name of the first one absent.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewOnOffItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView selectedState;

  @NonNull
  public final TextView status;

  private ViewOnOffItemBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView selectedState, @NonNull TextView status) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectedState = selectedState;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnOffItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent, and bind is given parent itself, so getRoot returns
    // the caller's container.
    inflater.inflate(R.layout.view_on_off_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOnOffItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The lookup order is divider, selected_state, status. For example, if only status is
      // absent, the message names status after two successful lookups.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selected_state;
      ImageView selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // No cast is applied, so a root of any View type is accepted.
      return new ViewOnOffItemBinding(rootView, divider, selectedState, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
