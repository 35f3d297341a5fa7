/*
 * Binds the twelve keys of R.layout.view_call_keypad, one for each of the digits zero to nine plus
 * asterisk and hash. Each key is a CallKeypadItemView held in its own field. inflate adds the
 * layout's views into the caller's parent and binds that parent, so the parent is the root. bind
 * fetches the keys one at a time and stops at the first absent ID. It then throws an exception
 * naming that ID, so a binding only exists when all twelve keys were found.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.call.ui.widget.CallKeypadItemView;

public final class ViewCallKeypadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CallKeypadItemView key0;

  @NonNull
  public final CallKeypadItemView key1;

  @NonNull
  public final CallKeypadItemView key2;

  @NonNull
  public final CallKeypadItemView key3;

  @NonNull
  public final CallKeypadItemView key4;

  @NonNull
  public final CallKeypadItemView key5;

  @NonNull
  public final CallKeypadItemView key6;

  @NonNull
  public final CallKeypadItemView key7;

  @NonNull
  public final CallKeypadItemView key8;

  @NonNull
  public final CallKeypadItemView key9;

  @NonNull
  public final CallKeypadItemView keyAsterisk;

  @NonNull
  public final CallKeypadItemView keyHash;

  /**
   * The constructor is private, so a binding can only come from bind. It takes the twelve keys in
   * the same order bind looks them up.
   */
  private ViewCallKeypadBinding(@NonNull View rootView, @NonNull CallKeypadItemView key0,
      @NonNull CallKeypadItemView key1, @NonNull CallKeypadItemView key2,
      @NonNull CallKeypadItemView key3, @NonNull CallKeypadItemView key4,
      @NonNull CallKeypadItemView key5, @NonNull CallKeypadItemView key6,
      @NonNull CallKeypadItemView key7, @NonNull CallKeypadItemView key8,
      @NonNull CallKeypadItemView key9, @NonNull CallKeypadItemView keyAsterisk,
      @NonNull CallKeypadItemView keyHash) {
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
  public static ViewCallKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the views must be attached
    // into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated keys to parent, and parent is what bind searches and keeps
    // as the root.
    inflater.inflate(R.layout.view_call_keypad, parent);
    return bind(parent);
  }

  /**
   * Each assignment casts the found view to CallKeypadItemView. A view of another class under a
   * key ID throws a ClassCastException here instead of producing a null.
   */
  @NonNull
  public static ViewCallKeypadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // The lookup order is key_0 to key_9, then key_asterisk, then key_hash. A layout that lacks
    // several keys reports only the first of them in this order.
    missingId: {
      id = R.id.key_0;
      CallKeypadItemView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      CallKeypadItemView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      CallKeypadItemView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      CallKeypadItemView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      CallKeypadItemView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      CallKeypadItemView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      CallKeypadItemView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      CallKeypadItemView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      CallKeypadItemView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      CallKeypadItemView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_asterisk;
      CallKeypadItemView keyAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (keyAsterisk == null) {
        break missingId;
      }

      id = R.id.key_hash;
      CallKeypadItemView keyHash = ViewBindings.findChildViewById(rootView, id);
      if (keyHash == null) {
        break missingId;
      }

      return new ViewCallKeypadBinding(rootView, key0, key1, key2, key3, key4, key5, key6, key7, key8,
          key9, keyAsterisk, keyHash);
    }
    // Only a break reaches this line, and id names the key that was not found. For example, if
    // key_0 to key_4 resolve but key_5 does not, id is R.id.key_5 at the break and the message
    // names that resource. The five keys already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
