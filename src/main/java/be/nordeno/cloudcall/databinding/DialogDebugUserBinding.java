/*
 * Binds the dialog_debug_user layout, a LinearLayout root with a Button doneButton and a
 * RecyclerView recyclerViewUsers. bind looks them up in that order and stops at the first missing
 * one, so the NullPointerException names that view. Only when both are found does it cast the root
 * and build the binding.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class DialogDebugUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView recyclerViewUsers;

  private DialogDebugUserBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull RecyclerView recyclerViewUsers) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerViewUsers = recyclerViewUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent, if any, only supplies layout parameters. The addView below
    // attaches on request and throws a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dialog_debug_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Example: with doneButton present but recyclerViewUsers absent, id is
      // R.id.recyclerViewUsers at the break, so the message ends with that entry's name. With both
      // absent, only doneButton is reported.
      id = R.id.recyclerViewUsers;
      RecyclerView recyclerViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException only once both views are found.
      return new DialogDebugUserBinding((LinearLayout) rootView, doneButton, recyclerViewUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
