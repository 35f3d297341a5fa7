/*
 * Binds the checkbox_pref layout, whose root is itself a CheckBox. Because of that, bind makes no
 * child lookups and cannot fail on a missing id. The root is cast once and stored twice, as
 * rootView and as checkbox, so both refer to the same view.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.nordeno.cloudcall.R;

public final class CheckboxPrefBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkbox;

  private CheckboxPrefBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.checkbox_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxPrefBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because, with no child lookup, nothing else would
    // dereference rootView, and a null would pass the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckBox checkbox = (CheckBox) rootView;

    return new CheckboxPrefBinding((CheckBox) rootView, checkbox);
  }
}
