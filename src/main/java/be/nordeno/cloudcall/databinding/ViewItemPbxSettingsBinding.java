/*
 * Binds a settings row layout with an editable number field, edit and done image buttons, two text
 * views, a button container and a selection-state image. inflate builds the row from its layout,
 * optionally adds it to a parent, and calls bind. bind checks all seven children in declared order
 * and builds the binding only when every one of them is found. A missing child aborts with an
 * exception naming its resource ID. A root that is not a RelativeLayout fails the cast.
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

public final class ViewItemPbxSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout endBtns;

  @NonNull
  public final EditText number;

  @NonNull
  public final TextView pbxDesc;

  @NonNull
  public final TextView pbxInfo;

  @NonNull
  public final ImageView selectedState;

  private ViewItemPbxSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnEdit, @NonNull LinearLayout endBtns, @NonNull EditText number,
      @NonNull TextView pbxDesc, @NonNull TextView pbxInfo, @NonNull ImageView selectedState) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.endBtns = endBtns;
    this.number = number;
    this.pbxDesc = pbxDesc;
    this.pbxInfo = pbxInfo;
    this.selectedState = selectedState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPbxSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached row without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPbxSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the parent only provides layout parameters. The row is added
    // afterwards, and only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_pbx_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPbxSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the ID that failed.
    // For example, if btn_done and btn_edit exist but end_btns does not, the message names
    // end_btns and the remaining four IDs are never searched.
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

      id = R.id.end_btns;
      LinearLayout endBtns = ViewBindings.findChildViewById(rootView, id);
      if (endBtns == null) {
        break missingId;
      }

      id = R.id.number;
      // number is the only editable field in the row; the other children bound here are image,
      // text or layout views.
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.pbx_desc;
      TextView pbxDesc = ViewBindings.findChildViewById(rootView, id);
      if (pbxDesc == null) {
        break missingId;
      }

      id = R.id.pbx_info;
      TextView pbxInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbxInfo == null) {
        break missingId;
      }

      id = R.id.selected_state;
      ImageView selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all seven lookups succeed. A root of another
      // type therefore throws ClassCastException rather than the missing-view exception.
      return new ViewItemPbxSettingsBinding((RelativeLayout) rootView, btnDone, btnEdit, endBtns,
          number, pbxDesc, pbxInfo, selectedState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
