/*
 * Binds the incoming call layout to typed fields: answer, ignore and reject buttons with their
 * frames, a button container, and an avatar block with a name text. inflate builds the layout and
 * hands it to bind. bind checks each required id in sequence, and on the first one it cannot find,
 * it throws with that id's resource name. Otherwise it returns a binding whose fields hold every
 * child. The root is returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.common.widget.AvatarView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentIncomingCallBinding implements ViewBinding {
  /**
   * The root stays private behind getRoot. bind casts whatever root it receives to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three buttons has a matching FrameLayout field bound from its own id: ansView,
   * ignoreView and rejectView.
   */
  @NonNull
  public final FloatingActionButton ansCallBtn;

  @NonNull
  public final FrameLayout ansView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final FloatingActionButton ignoreCallBtn;

  @NonNull
  public final FrameLayout ignoreView;

  @NonNull
  public final FrameLayout layoutAvatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView numberAvatarView;

  @NonNull
  public final FloatingActionButton rejectCallBtn;

  @NonNull
  public final FrameLayout rejectView;

  /**
   * Only bind calls this private constructor, after all eleven children have been found, so every
   * public field is non-null.
   */
  private FragmentIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton ansCallBtn, @NonNull FrameLayout ansView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout btnContainer,
      @NonNull FloatingActionButton ignoreCallBtn, @NonNull FrameLayout ignoreView,
      @NonNull FrameLayout layoutAvatarView, @NonNull TextView nameView,
      @NonNull ImageView numberAvatarView, @NonNull FloatingActionButton rejectCallBtn,
      @NonNull FrameLayout rejectView) {
    this.rootView = rootView;
    this.ansCallBtn = ansCallBtn;
    this.ansView = ansView;
    this.avatarView = avatarView;
    this.btnContainer = btnContainer;
    this.ignoreCallBtn = ignoreCallBtn;
    this.ignoreView = ignoreView;
    this.layoutAvatarView = layoutAvatarView;
    this.nameView = nameView;
    this.numberAvatarView = numberAvatarView;
    this.rejectCallBtn = rejectCallBtn;
    this.rejectView = rejectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would return the parent rather than this layout, so attachment is
    // done separately below. The parent is still passed so that LayoutParams match it.
    // attachToParent being true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingCallBinding bind(@NonNull View rootView) {
    // id records which lookup is running, so the code after the block knows which view was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below. The block only
    // ends normally through its return.
    missingId: {
      id = R.id.ans_call_btn;
      // findChildViewById looks through the descendants of rootView's children, excluding
      // rootView, and returns null when the id is not found.
      FloatingActionButton ansCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (ansCallBtn == null) {
        break missingId;
      }

      id = R.id.ans_view;
      FrameLayout ansView = ViewBindings.findChildViewById(rootView, id);
      if (ansView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.ignore_call_btn;
      FloatingActionButton ignoreCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCallBtn == null) {
        break missingId;
      }

      id = R.id.ignore_view;
      FrameLayout ignoreView = ViewBindings.findChildViewById(rootView, id);
      if (ignoreView == null) {
        break missingId;
      }

      id = R.id.layout_avatar_view;
      FrameLayout layoutAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatarView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.number_avatar_view;
      ImageView numberAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (numberAvatarView == null) {
        break missingId;
      }

      id = R.id.reject_call_btn;
      FloatingActionButton rejectCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectCallBtn == null) {
        break missingId;
      }

      id = R.id.reject_view;
      FrameLayout rejectView = ViewBindings.findChildViewById(rootView, id);
      if (rejectView == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new FragmentIncomingCallBinding((ConstraintLayout) rootView, ansCallBtn, ansView,
          avatarView, btnContainer, ignoreCallBtn, ignoreView, layoutAvatarView, nameView,
          numberAvatarView, rejectCallBtn, rejectView);
    }
    // getResourceName returns the package:type/entry form. Lookups run in order, so if both
    // ans_call_btn and name_view are missing, only ans_call_btn is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
