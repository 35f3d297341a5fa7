/*
 * Gives typed access to the five views of R.layout.view_dnd_item: a divider, two images and two
 * text views. inflate places the layout's views inside the caller's parent and binds that parent
 * as the root. bind resolves the IDs in a fixed order and returns a binding only when all of them
 * are present. Otherwise it throws an exception naming the first absent ID.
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

public final class ViewDndItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView selectedState;

  @NonNull
  public final ImageView statusColor;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ViewDndItemBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView selectedState, @NonNull ImageView statusColor, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectedState = selectedState;
    this.statusColor = statusColor;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDndItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added into parent. bind therefore receives parent and keeps it as the root.
    inflater.inflate(R.layout.view_dnd_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDndItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // The order is divider, selected_state, status_color, subTitle, then title. Only the first ID
    // in this order that is absent gets reported.
    missingId: {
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

      id = R.id.status_color;
      ImageView statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewDndItemBinding(rootView, divider, selectedState, statusColor, subTitle, title);
    }
    // id still holds the failed lookup's ID. For example, if the first three views resolve but
    // R.id.subTitle does not, the message names R.id.subTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
