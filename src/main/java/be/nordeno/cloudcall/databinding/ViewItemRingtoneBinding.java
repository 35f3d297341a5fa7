/*
 * Binds a list-row layout for a ringtone choice: a title text and a selection-state image under a
 * RelativeLayout root. inflate builds the row, optionally attaches it to a parent, and passes it
 * to bind. bind finds both children in order and throws with the resource name of the first one
 * missing.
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

public final class ViewItemRingtoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ringtoneTitle;

  @NonNull
  public final ImageView selectedState;

  private ViewItemRingtoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ringtoneTitle, @NonNull ImageView selectedState) {
    this.rootView = rootView;
    this.ringtoneTitle = ringtoneTitle;
    this.selectedState = selectedState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached and has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the parent only supplies layout parameters. The row is added below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_item_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRingtoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // ringtone_title is checked first. If both views are missing, the message names
      // ringtone_title and selected_state is never looked up.
      id = R.id.ringtone_title;
      TextView ringtoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneTitle == null) {
        break missingId;
      }

      id = R.id.selected_state;
      ImageView selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // after both lookups succeed.
      return new ViewItemRingtoneBinding((RelativeLayout) rootView, ringtoneTitle, selectedState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
