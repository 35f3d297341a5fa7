/*
 * Binds a dialing keypad of twelve KeypadItemView keys, the digits 0 to 9 plus asterisk and hash,
 * each exposed as a field. inflate inflates the keypad layout directly into a required parent, and
 * bind resolves the keys beneath it, so the parent is the binding root. bind checks the keys in
 * the order 0 through 9, then asterisk, then hash, and throws with the resource name of the first
 * one missing. The binding exists only when all twelve keys are found.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.KeypadItemView;

public final class ViewKeypadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The number in each key field matches its resource ID; for example, key5 is found through
   * key_5.
   */
  @NonNull
  public final KeypadItemView key0;

  @NonNull
  public final KeypadItemView key1;

  @NonNull
  public final KeypadItemView key2;

  @NonNull
  public final KeypadItemView key3;

  @NonNull
  public final KeypadItemView key4;

  @NonNull
  public final KeypadItemView key5;

  @NonNull
  public final KeypadItemView key6;

  @NonNull
  public final KeypadItemView key7;

  @NonNull
  public final KeypadItemView key8;

  @NonNull
  public final KeypadItemView key9;

  /**
   * The two symbol keys are looked up after all ten digits, through key_asterisk and key_hash.
   */
  @NonNull
  public final KeypadItemView keyAsterisk;

  @NonNull
  public final KeypadItemView keyHash;

  private ViewKeypadBinding(@NonNull View rootView, @NonNull KeypadItemView key0,
      @NonNull KeypadItemView key1, @NonNull KeypadItemView key2, @NonNull KeypadItemView key3,
      @NonNull KeypadItemView key4, @NonNull KeypadItemView key5, @NonNull KeypadItemView key6,
      @NonNull KeypadItemView key7, @NonNull KeypadItemView key8, @NonNull KeypadItemView key9,
      @NonNull KeypadItemView keyAsterisk, @NonNull KeypadItemView keyHash) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyAsterisk = keyAsterisk;
    this.keyHash = keyHash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at run time, so a null parent is rejected here,
    // with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The keypad's views are added directly to parent. Because bind is then given parent itself,
    // getRoot returns the caller's container rather than a new view.
    inflater.inflate(R.layout.view_keypad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKeypadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always holds the most recent ID looked up. For example, if key_7 is absent, the lookups
    // for key_0 through key_6 succeed, the block breaks, and the message names key_7. key_8,
    // key_9, key_asterisk and key_hash are never searched.
    missingId: {
      id = R.id.key_0;
      // findChildViewById returns its result typed as the assigned variable. A view found under
      // this ID that is not a KeypadItemView therefore fails here with ClassCastException rather
      // than with the missing-view message.
      KeypadItemView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      KeypadItemView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      KeypadItemView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      KeypadItemView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      KeypadItemView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      KeypadItemView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      KeypadItemView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      KeypadItemView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      KeypadItemView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      KeypadItemView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_asterisk;
      KeypadItemView keyAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (keyAsterisk == null) {
        break missingId;
      }

      id = R.id.key_hash;
      KeypadItemView keyHash = ViewBindings.findChildViewById(rootView, id);
      if (keyHash == null) {
        break missingId;
      }

      // The root is passed through uncast, so the parent can be any View type.
      return new ViewKeypadBinding(rootView, key0, key1, key2, key3, key4, key5, key6, key7, key8,
          key9, keyAsterisk, keyHash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
