/*
 * Binds a list-row layout for an outbound number, exposing its title text, selection-state image
 * and end-button container as fields. inflate creates the row from its layout, optionally adds it
 * to a parent, and passes it to bind. bind looks up each child in a fixed order and builds the
 * binding only once all three are found. The row's root must be a RelativeLayout, because bind
 * casts it to that type.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewItemOutboundNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout endBtns;

  @NonNull
  public final TextView outboundNumberTitle;

  @NonNull
  public final ImageView selectedState;

  private ViewItemOutboundNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout endBtns, @NonNull TextView outboundNumberTitle,
      @NonNull ImageView selectedState) {
    this.rootView = rootView;
    this.endBtns = endBtns;
    this.outboundNumberTitle = outboundNumberTitle;
    this.selectedState = selectedState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOutboundNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached row that gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOutboundNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent produce layout
    // parameters for the root without adding the root to it. Adding happens below, only when
    // requested. If attachToParent is true while parent is null, the addView call fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_item_outbound_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOutboundNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.end_btns;
      LinearLayout endBtns = ViewBindings.findChildViewById(rootView, id);
      if (endBtns == null) {
        break missingId;
      }

      id = R.id.outbound_number_title;
      TextView outboundNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (outboundNumberTitle == null) {
        break missingId;
      }

      id = R.id.selected_state;
      ImageView selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // three children were found.
      return new ViewItemOutboundNumberBinding((RelativeLayout) rootView, endBtns,
          outboundNumberTitle, selectedState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
