/*
 * Gives typed access to a LinearLayout sheet that holds six Button fields. Both inflate overloads
 * build the view tree from R.layout.sheet_transfer_call and pass its root to bind. bind resolves
 * each button by ID and returns a binding that holds all six, or it throws an exception naming the
 * first ID it could not resolve. Callers then use the public fields to reach the buttons and
 * getRoot to place or show the sheet.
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

public final class SheetTransferCallBinding implements ViewBinding {
  /**
   * This is the view that bind received, stored with the LinearLayout type because bind casts it.
   * getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button attTransferBtn;

  @NonNull
  public final Button blindTransferBtn;

  @NonNull
  public final Button cancelTransferBtn;

  @NonNull
  public final Button endCallBtn;

  @NonNull
  public final Button startConfBtn;

  @NonNull
  public final Button transferNowBtn;

  /**
   * The constructor is private, so a binding can only come from bind, and bind creates one only
   * after every button lookup has succeeded.
   */
  private SheetTransferCallBinding(@NonNull LinearLayout rootView, @NonNull Button attTransferBtn,
      @NonNull Button blindTransferBtn, @NonNull Button cancelTransferBtn,
      @NonNull Button endCallBtn, @NonNull Button startConfBtn, @NonNull Button transferNowBtn) {
    this.rootView = rootView;
    this.attTransferBtn = attTransferBtn;
    this.blindTransferBtn = blindTransferBtn;
    this.cancelTransferBtn = cancelTransferBtn;
    this.endCallBtn = endCallBtn;
    this.startConfBtn = startConfBtn;
    this.transferNowBtn = transferNowBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTransferCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTransferCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater take layout params from
    // parent without adding the view. Attaching happens in the step below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_transfer_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTransferCallBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.att_transfer_btn;
      Button attTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (attTransferBtn == null) {
        break missingId;
      }

      id = R.id.blind_transfer_btn;
      Button blindTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (blindTransferBtn == null) {
        break missingId;
      }

      id = R.id.cancel_transfer_btn;
      Button cancelTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelTransferBtn == null) {
        break missingId;
      }

      id = R.id.end_call_btn;
      Button endCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (endCallBtn == null) {
        break missingId;
      }

      id = R.id.start_conf_btn;
      Button startConfBtn = ViewBindings.findChildViewById(rootView, id);
      if (startConfBtn == null) {
        break missingId;
      }

      id = R.id.transfer_now_btn;
      Button transferNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferNowBtn == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast needs the bound view to be a
      // LinearLayout, and any other view type throws a ClassCastException.
      return new SheetTransferCallBinding((LinearLayout) rootView, attTransferBtn, blindTransferBtn,
          cancelTransferBtn, endCallBtn, startConfBtn, transferNowBtn);
    }
    // Only a break reaches this line, and id still holds the ID whose lookup returned null. For
    // example, if only start_conf_btn is absent, the four earlier lookups succeed and id is
    // R.id.start_conf_btn at the break. The message then names that resource, and the buttons
    // already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
