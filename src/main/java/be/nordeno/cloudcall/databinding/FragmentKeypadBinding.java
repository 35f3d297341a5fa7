/*
 * Gives the keypad screen typed, non-null access to the twenty views in R.layout.fragment_keypad,
 * so callers do not look up ids themselves. Both inflate overloads load the layout and pass its
 * root to bind. bind resolves every id in a fixed order and calls the private constructor only
 * after all twenty are found. A missing view ends binding with a NullPointerException naming that
 * id, so a partly filled binding never exists. Every field is final and set once, and the binding
 * keeps no other state.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.KeypadView;
import be.nordeno.cloudcall.widget.ProgressView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentKeypadBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts whatever root it receives to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView accountDropdown;

  @NonNull
  public final FloatingActionButton btnCall;

  @NonNull
  public final ConstraintLayout clDndList;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView displayNameView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dndListButton;

  @NonNull
  public final TextView formattedNumber;

  @NonNull
  public final KeypadView keypad;

  @NonNull
  public final TextView matchedContact;

  @NonNull
  public final TextView notRinging;

  @NonNull
  public final AppCompatEditText number;

  @NonNull
  public final FrameLayout numberInput;

  @NonNull
  public final ImageView presenceIndicator;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar, progressBarRegistering and progressbar are three separate views with three
   * separate ids; progressbar differs from progressBar only in letter case and is a ProgressView,
   * not a ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBarRegistering;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final RelativeLayout selectAccountView;

  @NonNull
  public final TextView usernameView;

  /**
   * Private, so bind is the only way to build one; it stores each argument as given and checks
   * nothing, because bind has already rejected nulls.
   */
  private FragmentKeypadBinding(@NonNull FrameLayout rootView, @NonNull ImageView accountDropdown,
      @NonNull FloatingActionButton btnCall, @NonNull ConstraintLayout clDndList,
      @NonNull ImageView countryFlag, @NonNull ImageView delete,
      @NonNull TextView displayNameView, @NonNull View divider, @NonNull ImageView dndListButton,
      @NonNull TextView formattedNumber, @NonNull KeypadView keypad,
      @NonNull TextView matchedContact, @NonNull TextView notRinging,
      @NonNull AppCompatEditText number, @NonNull FrameLayout numberInput,
      @NonNull ImageView presenceIndicator, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarRegistering, @NonNull ProgressView progressbar,
      @NonNull RelativeLayout selectAccountView, @NonNull TextView usernameView) {
    this.rootView = rootView;
    this.accountDropdown = accountDropdown;
    this.btnCall = btnCall;
    this.clDndList = clDndList;
    this.countryFlag = countryFlag;
    this.delete = delete;
    this.displayNameView = displayNameView;
    this.divider = divider;
    this.dndListButton = dndListButton;
    this.formattedNumber = formattedNumber;
    this.keypad = keypad;
    this.matchedContact = matchedContact;
    this.notRinging = notRinging;
    this.number = number;
    this.numberInput = numberInput;
    this.presenceIndicator = presenceIndicator;
    this.progressBar = progressBar;
    this.progressBarRegistering = progressBarRegistering;
    this.progressbar = progressbar;
    this.selectAccountView = selectAccountView;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so adding it to a hierarchy brings every
    // bound child with it.
    return rootView;
  }

  @NonNull
  public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // layout_* attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent still lets the inflater create matching layout
    // parameters, and false makes it return the layout's own root instead of the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_keypad, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent, addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeypadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are absent only the first is
      // reported; if both btn_call and keypad were missing, the message would name btn_call.
      id = R.id.account_dropdown;
      ImageView accountDropdown = ViewBindings.findChildViewById(rootView, id);
      if (accountDropdown == null) {
        break missingId;
      }

      id = R.id.btn_call;
      FloatingActionButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.cl_dndList;
      ConstraintLayout clDndList = ViewBindings.findChildViewById(rootView, id);
      if (clDndList == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.display_name_view;
      TextView displayNameView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dndListButton;
      ImageView dndListButton = ViewBindings.findChildViewById(rootView, id);
      if (dndListButton == null) {
        break missingId;
      }

      id = R.id.formatted_number;
      TextView formattedNumber = ViewBindings.findChildViewById(rootView, id);
      if (formattedNumber == null) {
        break missingId;
      }

      id = R.id.keypad;
      KeypadView keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.matched_contact;
      TextView matchedContact = ViewBindings.findChildViewById(rootView, id);
      if (matchedContact == null) {
        break missingId;
      }

      id = R.id.not_ringing;
      TextView notRinging = ViewBindings.findChildViewById(rootView, id);
      if (notRinging == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_input;
      FrameLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.presenceIndicator;
      ImageView presenceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (presenceIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_registering;
      ProgressBar progressBarRegistering = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegistering == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.select_account_view;
      RelativeLayout selectAccountView = ViewBindings.findChildViewById(rootView, id);
      if (selectAccountView == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null; the cast comes last, so a root
      // that is not a FrameLayout fails with ClassCastException only after every id was found.
      return new FragmentKeypadBinding((FrameLayout) rootView, accountDropdown, btnCall, clDndList,
          countryFlag, delete, displayNameView, divider, dndListButton, formattedNumber, keypad,
          matchedContact, notRinging, number, numberInput, presenceIndicator, progressBar,
          progressBarRegistering, progressbar, selectAccountView, usernameView);
    }
    // Reached only through a break, so id still holds the last value assigned, the one whose
    // lookup returned null; getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
