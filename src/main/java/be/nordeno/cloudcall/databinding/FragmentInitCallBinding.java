/*
 * Wraps the root ConstraintLayout of the init call layout in a binding that exposes no child
 * views. inflate builds the layout, and bind only checks and casts the root.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.nordeno.cloudcall.R;

public final class FragmentInitCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentInitCallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would return the parent rather than this layout, so the root is added by hand
    // below. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_init_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitCallBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null test and the cast below are the only checks. The
    // cast throws ClassCastException for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInitCallBinding((ConstraintLayout) rootView);
  }
}
