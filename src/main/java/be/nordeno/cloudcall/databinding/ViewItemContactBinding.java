/*
 * Binds the contact row layout, rooted in a FrameLayout, to fourteen typed child views: the avatar
 * and its frame, the title and subtitle, the call, copy, delete, drag, link and star icons, the
 * two icon containers, a divider and an inner RelativeLayout. inflate builds the row and hands its
 * root to bind. bind checks the fourteen ids in a fixed order and constructs the binding only once
 * every one is found, so each field of a built binding refers to a view that existed in the
 * layout.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.common.widget.AvatarView;

public final class ViewItemContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FrameLayout avatarViewLayout;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView contactSubtitle;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout detailIcons;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final View itemDivider;

  /**
   * Looked up among the root's descendants, so it is a separate view from the FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final ImageView starIcon;

  private ViewItemContactBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull AvatarView avatarView,
      @NonNull FrameLayout avatarViewLayout, @NonNull ImageView callIcon,
      @NonNull TextView contactSubtitle, @NonNull TextView contactTitle,
      @NonNull ImageView copyIcon, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout detailIcons, @NonNull ImageView dragIcon, @NonNull View itemDivider,
      @NonNull RelativeLayout itemView, @NonNull ImageView linkIcon, @NonNull ImageView starIcon) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.avatarView = avatarView;
    this.avatarViewLayout = avatarViewLayout;
    this.callIcon = callIcon;
    this.contactSubtitle = contactSubtitle;
    this.contactTitle = contactTitle;
    this.copyIcon = copyIcon;
    this.deleteIcon = deleteIcon;
    this.detailIcons = detailIcons;
    this.dragIcon = dragIcon;
    this.itemDivider = itemDivider;
    this.itemView = itemView;
    this.linkIcon = linkIcon;
    this.starIcon = starIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the flag alone decides, through addView below, whether
    // the row joins the parent.
    View root = inflater.inflate(R.layout.view_item_contact, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a true flag with a null parent throws a NullPointerException
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Only the error message depends on this order: the first id in the sequence that cannot be
      // found is the one reported.
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_view_layout;
      FrameLayout avatarViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewLayout == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.contact_subtitle;
      TextView contactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.detail_icons;
      LinearLayout detailIcons = ViewBindings.findChildViewById(rootView, id);
      if (detailIcons == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.item_divider;
      // Declared as a plain View, so any view type under this id passes; the icon and text lookups
      // instead require their exact widget types.
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.itemView;
      RelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.star_icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the child lookups, so a root of another type fails with
      // ClassCastException only once all fourteen children are present.
      return new ViewItemContactBinding((FrameLayout) rootView, actionContainer, avatarView,
          avatarViewLayout, callIcon, contactSubtitle, contactTitle, copyIcon, deleteIcon,
          detailIcons, dragIcon, itemDivider, itemView, linkIcon, starIcon);
    }
    // For example, if every view up to drag_icon is found but item_divider is not, id still holds
    // R.id.item_divider when the block is left, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
