/*
 * Turns a layout with a LinearLayout root and four buttons into final typed fields. inflate hands
 * the new tree to bind, which checks the four buttons in a fixed order. bind either builds the
 * binding or throws a NullPointerException naming the first absent id.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

/**
 * Binds R.layout.fragment_call_flow_activate, the call flow activation sheet: its three modes and cancel.
 */
public final class FragmentCallFlowActivateBinding implements ViewBinding {
  /**
   * Held privately as the already cast root and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activateImmediatelyBtn;

  @NonNull
  public final Button activateWhenNoActiveCallsBtn;

  @NonNull
  public final Button activateWhenNoActiveCallsForceBtn;

  @NonNull
  public final Button cancelBtn;

  /**
   * Reached only from bind, after each of the four buttons was found.
   */
  private FragmentCallFlowActivateBinding(@NonNull LinearLayout rootView, @NonNull Button activateImmediatelyBtn, @NonNull Button activateWhenNoActiveCallsBtn, @NonNull Button activateWhenNoActiveCallsForceBtn, @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.activateImmediatelyBtn = activateImmediatelyBtn;
    this.activateWhenNoActiveCallsBtn = activateWhenNoActiveCallsBtn;
    this.activateWhenNoActiveCallsForceBtn = activateWhenNoActiveCallsForceBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallFlowActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so parent only provides layout parameters; with
   * attachToParent true it is then added by hand, which needs a non-null parent.
   */
  @NonNull
  public static FragmentCallFlowActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_flow_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallFlowActivateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break jumps past the return to the exception code below; there is no other way out of this
    // block.
    missingId: {
      // Ids are checked in the order written, so with activate_immediately_btn and cancel_btn both
      // absent, only activate_immediately_btn is named.
      id = R.id.activate_immediately_btn;
      // The declared Button type is an unchecked cast of the generic lookup result; a view of
      // another class with this id throws ClassCastException here.
      Button activateImmediatelyBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateImmediatelyBtn == null) {
        break missingId;
      }

      id = R.id.activate_when_no_active_calls_btn;
      Button activateWhenNoActiveCallsBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateWhenNoActiveCallsBtn == null) {
        break missingId;
      }

      id = R.id.activate_when_no_active_calls_force_btn;
      Button activateWhenNoActiveCallsForceBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateWhenNoActiveCallsForceBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentCallFlowActivateBinding((LinearLayout) rootView, activateImmediatelyBtn, activateWhenNoActiveCallsBtn, activateWhenNoActiveCallsForceBtn, cancelBtn);
    }
    // Converts the recorded id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
