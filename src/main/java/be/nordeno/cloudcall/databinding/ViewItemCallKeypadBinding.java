/*
 * Binds two text views from R.layout.view_item_call_keypad, one for a digit and one for its
 * accompanying text. inflate adds the layout's views into the caller's parent and binds that
 * parent, so the parent becomes the root. bind can also wrap any existing view that contains both
 * IDs. If either ID is absent, bind throws an exception naming it.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewItemCallKeypadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView keypadDigit;

  @NonNull
  public final TextView keypadText;

  private ViewItemCallKeypadBinding(@NonNull View rootView, @NonNull TextView keypadDigit,
      @NonNull TextView keypadText) {
    this.rootView = rootView;
    this.keypadDigit = keypadDigit;
    this.keypadText = keypadText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCallKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the views are attached into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are added under parent. bind then searches parent and keeps it as the
    // root.
    inflater.inflate(R.layout.view_item_call_keypad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemCallKeypadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // keypad_digit is checked before keypad_text. If both are absent, only R.id.keypad_digit is
    // reported.
    missingId: {
      id = R.id.keypad_digit;
      TextView keypadDigit = ViewBindings.findChildViewById(rootView, id);
      if (keypadDigit == null) {
        break missingId;
      }

      id = R.id.keypad_text;
      TextView keypadText = ViewBindings.findChildViewById(rootView, id);
      if (keypadText == null) {
        break missingId;
      }

      return new ViewItemCallKeypadBinding(rootView, keypadDigit, keypadText);
    }
    // id still holds the ID that failed. For example, when keypad_digit resolves but keypad_text
    // does not, the message names R.id.keypad_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
