/*
 * Gives typed access to the call-information screen's views so callers need no id lookups of their
 * own. Either inflate overload builds the view tree from R.layout.fragment_call_info and hands its
 * root to bind. bind finds each required child by id and passes them all to the private
 * constructor, so a caller gets a complete binding or an exception, never a partial one. Every
 * field is final and set once, so a binding instance always refers to the same single view tree.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.call.ui.widget.CallInfoView;

public final class FragmentCallInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it is given to LinearLayout, so the layout's top
   * element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the child found under the id of the matching name; the CallInfoView
   * fields share one widget type but are separate rows with distinct ids.
   */
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final CallInfoView codecView;

  @NonNull
  public final CallInfoView jitterView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final CallInfoView networkView;

  @NonNull
  public final CallInfoView packetLossView;

  @NonNull
  public final CallInfoView roundTripView;

  @NonNull
  public final CallInfoView signalStrengthView;

  @NonNull
  public final CallInfoView stateView;

  /**
   * A Chronometer rather than a TextView, so the shown elapsed time is driven by the widget itself
   * once a caller sets its base and starts it.
   */
  @NonNull
  public final Chronometer timeView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCallInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView,
      @NonNull CallInfoView codecView, @NonNull CallInfoView jitterView,
      @NonNull TextView nameView, @NonNull CallInfoView networkView,
      @NonNull CallInfoView packetLossView, @NonNull CallInfoView roundTripView,
      @NonNull CallInfoView signalStrengthView, @NonNull CallInfoView stateView,
      @NonNull Chronometer timeView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.codecView = codecView;
    this.jitterView = jitterView;
    this.nameView = nameView;
    this.networkView = networkView;
    this.packetLossView = packetLossView;
    this.roundTripView = roundTripView;
    this.signalStrengthView = signalStrengthView;
    this.stateView = stateView;
    this.timeView = timeView;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding by exposing the LinearLayout type, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflate with true would
    // return the parent instead of the layout root, and bind needs the root. Passing parent still
    // lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_call_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the constructor call to the error code after this block. The
    // lookups run in a fixed order, so if several views are absent, only the first one is
    // reported.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.codec_view;
      CallInfoView codecView = ViewBindings.findChildViewById(rootView, id);
      if (codecView == null) {
        break missingId;
      }

      id = R.id.jitter_view;
      CallInfoView jitterView = ViewBindings.findChildViewById(rootView, id);
      if (jitterView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.network_view;
      CallInfoView networkView = ViewBindings.findChildViewById(rootView, id);
      if (networkView == null) {
        break missingId;
      }

      id = R.id.packet_loss_view;
      CallInfoView packetLossView = ViewBindings.findChildViewById(rootView, id);
      if (packetLossView == null) {
        break missingId;
      }

      id = R.id.round_trip_view;
      CallInfoView roundTripView = ViewBindings.findChildViewById(rootView, id);
      if (roundTripView == null) {
        break missingId;
      }

      id = R.id.signal_strength_view;
      CallInfoView signalStrengthView = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthView == null) {
        break missingId;
      }

      id = R.id.state_view;
      CallInfoView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.time_view;
      Chronometer timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentCallInfoBinding((LinearLayout) rootView, avatarView, codecView,
          jitterView, nameView, networkView, packetLossView, roundTripView, signalStrengthView,
          stateView, timeView, toolbar);
    }
    // The id still holds the last lookup attempted, so if jitter_view is absent, the message ends
    // in the "<package>:id/jitter_view" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
