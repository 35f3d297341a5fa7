/*
 * Gives typed access to the four child views of R.layout.view_call_info: a divider, an image and
 * two text views. inflate places the layout's views directly inside the caller's parent and binds
 * that parent as the root. bind checks the IDs in a fixed order and stops at the first one that
 * does not resolve. It then throws an exception that names that resource instead of returning a
 * partial binding.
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

public final class ViewCallInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The field is typed as plain View, so the divider ID can sit on any view class without causing
   * a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView infoGraphic;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView infoView;

  private ViewCallInfoBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView infoGraphic, @NonNull TextView infoTitle, @NonNull TextView infoView) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoGraphic = infoGraphic;
    this.infoTitle = infoTitle;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the views to parent rather than returning a detached root, so bind
    // below receives parent itself.
    inflater.inflate(R.layout.view_call_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCallInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // The lookup order is divider, info_graphic, info_title, then info_view. When several IDs are
    // absent, only the earliest one in this order is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_graphic;
      ImageView infoGraphic = ViewBindings.findChildViewById(rootView, id);
      if (infoGraphic == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      return new ViewCallInfoBinding(rootView, divider, infoGraphic, infoTitle, infoView);
    }
    // id holds the ID whose lookup failed. For example, when divider and info_graphic resolve but
    // info_title does not, id is R.id.info_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
