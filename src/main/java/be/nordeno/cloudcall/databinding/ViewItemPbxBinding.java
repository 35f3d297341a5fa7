/*
 * Binds a list-row layout holding a title text and an end icon under a RelativeLayout root.
 * inflate creates the row from its layout, optionally attaches it to a parent, and hands it to
 * bind. bind looks up both children in order and stops at the first one missing.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewItemPbxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView pbxTitle;

  private ViewItemPbxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView endIcon,
      @NonNull TextView pbxTitle) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.pbxTitle = pbxTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPbxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached and has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPbxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the parent only supplies layout parameters. The next step adds the
    // row when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_pbx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPbxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing. If both are absent,
      // the message names end_icon, and pbx_title is never searched.
      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.pbx_title;
      TextView pbxTitle = ViewBindings.findChildViewById(rootView, id);
      if (pbxTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here.
      return new ViewItemPbxBinding((RelativeLayout) rootView, endIcon, pbxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
