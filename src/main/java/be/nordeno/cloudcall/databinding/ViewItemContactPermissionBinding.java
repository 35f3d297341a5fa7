/*
 * Binds the contact-permission item, rooted in a RelativeLayout, to its accept and reject buttons,
 * info image, text container, navigation label, the constraint layouts that group them, and an
 * EmptyView. inflate builds the layout and passes its root to bind. bind resolves the nine
 * required ids in order and throws with the name of the first one it cannot find, so every field
 * of a built binding points at a view that was present at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.EmptyView;

import com.google.android.material.button.MaterialButton;

public final class ViewItemContactPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonAccept;

  @NonNull
  public final MaterialButton buttonReject;

  @NonNull
  public final ConstraintLayout constraintLayoutButton;

  @NonNull
  public final ConstraintLayout constraintLayoutNavigation;

  @NonNull
  public final ImageView infoImg;

  /**
   * The declared type, not the name, decides what bind accepts: the view under this id must be a
   * ConstraintLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayoutPermission;

  @NonNull
  public final LinearLayout linearLayoutText;

  /**
   * The app's own empty-state widget; it is required like the other views, so a layout variant
   * without it fails in bind.
   */
  @NonNull
  public final EmptyView noRecordsView;

  @NonNull
  public final TextView textViewNavigation;

  private ViewItemContactPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonAccept, @NonNull MaterialButton buttonReject,
      @NonNull ConstraintLayout constraintLayoutButton,
      @NonNull ConstraintLayout constraintLayoutNavigation, @NonNull ImageView infoImg,
      @NonNull ConstraintLayout linearLayoutPermission, @NonNull LinearLayout linearLayoutText,
      @NonNull EmptyView noRecordsView, @NonNull TextView textViewNavigation) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonReject = buttonReject;
    this.constraintLayoutButton = constraintLayoutButton;
    this.constraintLayoutNavigation = constraintLayoutNavigation;
    this.infoImg = infoImg;
    this.linearLayoutPermission = linearLayoutPermission;
    this.linearLayoutText = linearLayoutText;
    this.noRecordsView = noRecordsView;
    this.textViewNavigation = textViewNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemContactPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached instance with no parent; nothing is attached and root layout params from a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemContactPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params shape the root; attach is false and any
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.view_item_contact_permission, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, otherwise this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemContactPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves the id of the view that was
      // just missing.
      id = R.id.button_accept;
      MaterialButton buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_reject;
      MaterialButton buttonReject = ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.constraintLayoutButton;
      ConstraintLayout constraintLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout_navigation;
      ConstraintLayout constraintLayoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.linearLayoutPermission;
      // The generic lookup is checked against this ConstraintLayout type at the assignment, so a
      // different widget under this id fails here rather than being bound.
      ConstraintLayout linearLayoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPermission == null) {
        break missingId;
      }

      id = R.id.linearLayoutText;
      LinearLayout linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      id = R.id.no_records_view;
      EmptyView noRecordsView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsView == null) {
        break missingId;
      }

      id = R.id.textView_navigation;
      TextView textViewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNavigation == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; it is reached only after all
      // nine children were found.
      return new ViewItemContactPermissionBinding((RelativeLayout) rootView, buttonAccept,
          buttonReject, constraintLayoutButton, constraintLayoutNavigation, infoImg,
          linearLayoutPermission, linearLayoutText, noRecordsView, textViewNavigation);
    }
    // For example, if both buttons and both constraint layouts are found but infoImg is not, id
    // still equals R.id.infoImg here and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
