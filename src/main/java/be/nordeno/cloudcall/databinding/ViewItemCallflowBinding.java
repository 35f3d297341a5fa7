/*
 * Binds the call-flow row layout, whose root is a RelativeLayout, to typed fields for its done and
 * edit buttons, its two texts, the number field, the button container and the selection icon. A
 * caller either uses inflate, which builds the layout and passes its root to bind, or calls bind
 * on a view it already has. bind looks up each required child in turn and fails on the first
 * missing id, so a built binding holds a found view in each of its seven child fields.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewItemCallflowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView callFlowText;

  @NonNull
  public final LinearLayout endBtns;

  @NonNull
  public final TextView forwardNumberText;

  @NonNull
  public final EditText number;

  @NonNull
  public final ImageView selectedState;

  private ViewItemCallflowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnEdit, @NonNull TextView callFlowText, @NonNull LinearLayout endBtns,
      @NonNull TextView forwardNumberText, @NonNull EditText number,
      @NonNull ImageView selectedState) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.callFlowText = callFlowText;
    this.endBtns = endBtns;
    this.forwardNumberText = forwardNumberText;
    this.number = number;
    this.selectedState = selectedState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCallflowBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form builds a detached row with no parent, so no parent layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCallflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root with the
    // parent's layout params without adding it; adding happens only through the addView call
    // below.
    View root = inflater.inflate(R.layout.view_item_callflow, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCallflowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.call_flow_text;
      TextView callFlowText = ViewBindings.findChildViewById(rootView, id);
      if (callFlowText == null) {
        break missingId;
      }

      id = R.id.end_btns;
      LinearLayout endBtns = ViewBindings.findChildViewById(rootView, id);
      if (endBtns == null) {
        break missingId;
      }

      id = R.id.forward_number_text;
      TextView forwardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (forwardNumberText == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.selected_state;
      ImageView selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here, and only after all seven children were found.
      return new ViewItemCallflowBinding((RelativeLayout) rootView, btnDone, btnEdit, callFlowText,
          endBtns, forwardNumberText, number, selectedState);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "be.nordeno.cloudcall:id/number" when the number view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
