/*
 * Holds typed, final references to the views of a call layout whose root is a LinearLayout. Both
 * inflate methods hand the new tree to bind. bind resolves each view by its R.id, records the id
 * before each lookup, and builds the binding through the private constructor only after every
 * lookup succeeded. A null result at any step leaves the labelled block and becomes a
 * NullPointerException carrying that id's resource name. Since the fields are set once, a binding
 * reflects the view tree as it stood when bind ran; views added or replaced later are not picked
 * up.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.common.widget.AvatarView;

/**
 * Binding for fragment_call, the outgoing and the established call screen (BaseCallFragment).
 * All seventeen views are required; bind throws rather than leaving a field null.
 */
public final class FragmentCallBinding implements ViewBinding {
  /**
   * The root given to bind, kept already cast to LinearLayout; getRoot is the only way to read it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton aiButton;

  @NonNull
  public final ImageButton audioRouteButton;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout callActions;

  @NonNull
  public final ImageButton dialpadButton;

  @NonNull
  public final ImageButton endCallButton;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final LinearLayout nameNumberView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView numberAvatarView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton splitButton;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton transferButton;

  /**
   * Only bind calls this, after checking all seventeen arguments against null, so no field of a
   * built instance is ever null.
   */
  private FragmentCallBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addButton,
      @NonNull ImageButton aiButton, @NonNull ImageButton audioRouteButton,
      @NonNull AvatarView avatarView, @NonNull LinearLayout callActions,
      @NonNull ImageButton dialpadButton, @NonNull ImageButton endCallButton,
      @NonNull ImageButton micButton, @NonNull LinearLayout nameNumberView,
      @NonNull TextView nameView, @NonNull ImageView numberAvatarView,
      @NonNull TextView numberView, @NonNull ImageButton pauseButton,
      @NonNull ImageButton splitButton, @NonNull TextView timeView, @NonNull Toolbar toolbar,
      @NonNull ImageButton transferButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.aiButton = aiButton;
    this.audioRouteButton = audioRouteButton;
    this.avatarView = avatarView;
    this.callActions = callActions;
    this.dialpadButton = dialpadButton;
    this.endCallButton = endCallButton;
    this.micButton = micButton;
    this.nameNumberView = nameNumberView;
    this.nameView = nameView;
    this.numberAvatarView = numberAvatarView;
    this.numberView = numberView;
    this.pauseButton = pauseButton;
    this.splitButton = splitButton;
    this.timeView = timeView;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to the inflater is fixed to false, so a parent only supplies layout
   * parameters; attaching happens by the explicit addView below, which requires parent to be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; a missing one is named in the exception.
    int id;
    // Falling out of this block is possible only through a break, because the complete path
    // returns from inside it.
    missingId: {
      // Lookups follow the alphabetical order of the id names, so if add_button and
      // transfer_button were both absent, add_button would be named.
      id = R.id.add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.ai_button;
      ImageButton aiButton = ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      id = R.id.audio_route_button;
      ImageButton audioRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (audioRouteButton == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // The generic return of findChildViewById is cast to AvatarView on assignment; a view with
      // this id of another class throws ClassCastException rather than breaking out.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.call_actions;
      LinearLayout callActions = ViewBindings.findChildViewById(rootView, id);
      if (callActions == null) {
        break missingId;
      }

      id = R.id.dialpad_button;
      ImageButton dialpadButton = ViewBindings.findChildViewById(rootView, id);
      if (dialpadButton == null) {
        break missingId;
      }

      id = R.id.end_call_button;
      ImageButton endCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.mic_button;
      ImageButton micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.name_number_view;
      LinearLayout nameNumberView = ViewBindings.findChildViewById(rootView, id);
      if (nameNumberView == null) {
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

      id = R.id.number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.split_button;
      ImageButton splitButton = ViewBindings.findChildViewById(rootView, id);
      if (splitButton == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The search starts from this binding's own root, so a toolbar id reused by other layouts
      // still resolves to the toolbar inside this tree.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      ImageButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      // The root cast happens only after every child was found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentCallBinding((LinearLayout) rootView, addButton, aiButton, audioRouteButton,
          avatarView, callActions, dialpadButton, endCallButton, micButton, nameNumberView,
          nameView, numberAvatarView, numberView, pauseButton, splitButton, timeView, toolbar,
          transferButton);
    }
    // getResourceName yields a name of the form package:id/time_view for the last id recorded
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
