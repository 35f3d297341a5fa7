/*
 * Binds the keypad key layout's digit text and letter text as typed fields. The layout is inflated
 * straight into a parent supplied by the caller, and that parent becomes the binding root. bind
 * then looks up both text views beneath it, and a missing view fails with its resource name.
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

public final class ViewItemKeypadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView keypadDigit;

  @NonNull
  public final TextView keypadText;

  private ViewItemKeypadBinding(@NonNull View rootView, @NonNull TextView keypadDigit,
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
  public static ViewItemKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here before
    // any inflation, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent without an attach flag adds the layout's views to that parent. The
    // parent itself is therefore what bind receives and what getRoot returns.
    inflater.inflate(R.layout.view_item_keypad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemKeypadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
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

      return new ViewItemKeypadBinding(rootView, keypadDigit, keypadText);
    }
    // id still holds the ID whose lookup failed. For example, when keypad_digit is found but
    // keypad_text is not, the message names keypad_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
