/*
 * Binds the call-history row layout, rooted in a FrameLayout, to eleven typed children: the name,
 * status and time texts, the call and call-type icons, the avatar and a number avatar image with
 * their frame, a type container with its label, and a divider. inflate builds the row and hands
 * its root to bind. bind looks up each id in a fixed order and constructs the binding only after
 * all eleven are found, so none of the public fields is ever left unset.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.common.widget.AvatarView;

public final class ViewItemHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView callName;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final FrameLayout layoutAvatarView;

  @NonNull
  public final ImageView numberAvatarView;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final TextView typeText;

  private ViewItemHistoryBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView callIcon, @NonNull TextView callName, @NonNull TextView callStatus,
      @NonNull TextView callTime, @NonNull ImageView callTypeIcon, @NonNull View itemDivider,
      @NonNull FrameLayout layoutAvatarView, @NonNull ImageView numberAvatarView,
      @NonNull LinearLayout typeLayout, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.callIcon = callIcon;
    this.callName = callName;
    this.callStatus = callStatus;
    this.callTime = callTime;
    this.callTypeIcon = callTypeIcon;
    this.itemDivider = itemDivider;
    this.layoutAvatarView = layoutAvatarView;
    this.numberAvatarView = numberAvatarView;
    this.typeLayout = typeLayout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params to the root; attach stays false so that only
    // the flag, through addView, attaches the row.
    View root = inflater.inflate(R.layout.view_item_history, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // When several views are absent, the first id in this sequence is the one the exception
      // reports.
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_name;
      TextView callName = ViewBindings.findChildViewById(rootView, id);
      if (callName == null) {
        break missingId;
      }

      id = R.id.call_status;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.call_time;
      TextView callTime = ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.call_type_icon;
      ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.item_divider;
      // Held as a plain View, so any view type under this id satisfies the lookup.
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.layout_avatar_view;
      FrameLayout layoutAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatarView == null) {
        break missingId;
      }

      id = R.id.number_avatar_view;
      ImageView numberAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (numberAvatarView == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all eleven lookups succeed; a root of any other type
      // throws ClassCastException at this point.
      return new ViewItemHistoryBinding((FrameLayout) rootView, avatarView, callIcon, callName,
          callStatus, callTime, callTypeIcon, itemDivider, layoutAvatarView, numberAvatarView,
          typeLayout, typeText);
    }
    // For example, if every view through call_type_icon is found but item_divider is missing, id
    // is R.id.item_divider here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
