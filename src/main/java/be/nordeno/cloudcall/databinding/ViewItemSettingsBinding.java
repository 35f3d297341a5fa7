/*
 * Binds a settings item with a title, start and end icons and a divider view. inflate inflates the
 * layout directly into a required parent. bind then resolves the four children beneath that
 * parent, so the parent serves as the binding root. A missing child aborts with the resource name
 * of the first one not found.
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

public final class ViewItemSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView startIcon;

  private ViewItemSettingsBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView endIcon, @NonNull TextView itemTitle, @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.endIcon = endIcon;
    this.itemTitle = itemTitle;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so this explicit test rejects a null
    // parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent. Because bind receives parent, getRoot returns parent
    // rather than a separate inflated view.
    inflater.inflate(R.layout.view_item_settings, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order divider, end_icon, item_title, start_icon. For example, if only
      // start_icon is absent, three lookups succeed and the message names start_icon.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // No cast is applied to the root, so it stays a plain View and any parent type is accepted.
      return new ViewItemSettingsBinding(rootView, divider, endIcon, itemTitle, startIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
