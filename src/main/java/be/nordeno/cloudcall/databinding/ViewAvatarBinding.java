/*
 * Binds an ImageView and a TextView from R.layout.view_avatar to typed fields. inflate adds the
 * layout's views directly into the given parent and then binds that parent, so the parent itself
 * becomes the binding root. bind can also wrap any existing view that already contains both IDs.
 * If either ID does not resolve, bind throws an exception that names it.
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

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView nameInitials;

  private ViewAvatarBinding(@NonNull View rootView, @NonNull ImageView avatarIcon,
      @NonNull TextView nameInitials) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.nameInitials = nameInitials;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException with the message "parent" before
    // inflation runs. The two-argument inflate attaches to the parent, so it needs one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent. This is why the next line binds parent and why
    // the lookups in bind search inside it.
    inflater.inflate(R.layout.view_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.name_initials;
      TextView nameInitials = ViewBindings.findChildViewById(rootView, id);
      if (nameInitials == null) {
        break missingId;
      }

      return new ViewAvatarBinding(rootView, avatarIcon, nameInitials);
    }
    // Only a break reaches this line, with id set to the ID whose lookup failed. For example, if
    // avatar_icon resolves but name_initials does not, the message names R.id.name_initials.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
