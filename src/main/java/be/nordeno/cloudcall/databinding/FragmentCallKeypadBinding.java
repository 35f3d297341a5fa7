/*
 * Gives typed access to the in-call keypad screen's views, with a ConstraintLayout as the layout
 * root. inflate builds the tree from R.layout.fragment_call_keypad, then bind resolves every
 * required child by id before anything is constructed. The result is one immutable set of
 * references, including a CallKeypadView, an end-call FloatingActionButton, a hide button, several
 * TextViews for name and numbers, and a RelativeLayout grouping the user info. Any absent view
 * stops binding with an exception that names its id.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.call.ui.widget.CallKeypadView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCallKeypadBinding implements ViewBinding {
  /**
   * The root exposed by getRoot. bind casts its argument to ConstraintLayout, so passing any other
   * view type raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView clearNumber;

  /**
   * Typed only as View, so the layout may use any widget under the divider id without breaking the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton endCallBtn;

  @NonNull
  public final Button hideBtn;

  @NonNull
  public final CallKeypadView keypad;

  @NonNull
  public final TextView nameView;

  /**
   * The number and numberView fields are separate views with separate ids, number and number_view;
   * changing one leaves the other untouched.
   */
  @NonNull
  public final TextView number;

  @NonNull
  public final TextView numberView;

  /**
   * Held in addition to its own children, which are bound individually, so callers can show or
   * hide the whole group at once.
   */
  @NonNull
  public final RelativeLayout userInfoView;

  /**
   * Called only by bind once every reference is known to be non-null.
   */
  private FragmentCallKeypadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarView, @NonNull ImageView clearNumber, @NonNull View divider,
      @NonNull FloatingActionButton endCallBtn, @NonNull Button hideBtn,
      @NonNull CallKeypadView keypad, @NonNull TextView nameView, @NonNull TextView number,
      @NonNull TextView numberView, @NonNull RelativeLayout userInfoView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clearNumber = clearNumber;
    this.divider = divider;
    this.endCallBtn = endCallBtn;
    this.hideBtn = hideBtn;
    this.keypad = keypad;
    this.nameView = nameView;
    this.number = number;
    this.numberView = numberView;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller decides later where the root
   * goes.
   */
  @NonNull
  public static FragmentCallKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout's own root;
    // attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.fragment_call_keypad, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallKeypadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this label skips the return and falls through to the exception, carrying the
    // id of the lookup that failed. Lookups stop at the first absent view.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.clear_number;
      ImageView clearNumber = ViewBindings.findChildViewById(rootView, id);
      if (clearNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end_call_btn;
      FloatingActionButton endCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (endCallBtn == null) {
        break missingId;
      }

      id = R.id.hide_btn;
      Button hideBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideBtn == null) {
        break missingId;
      }

      id = R.id.keypad;
      CallKeypadView keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      RelativeLayout userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // Only reached when all ten children were found.
      return new FragmentCallKeypadBinding((ConstraintLayout) rootView, avatarView, clearNumber,
          divider, endCallBtn, hideBtn, keypad, nameView, number, numberView, userInfoView);
    }
    // If, for instance, hide_btn is missing, getResourceName turns the stored id into a
    // "<package>:id/hide_btn" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
