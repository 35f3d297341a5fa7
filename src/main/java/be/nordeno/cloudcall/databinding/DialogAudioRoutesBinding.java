/*
 * Binds the dialog_audio_routes layout, whose LinearLayout root doubles as dialogRoot and contains
 * a RecyclerView with id recyclerViewAudioRoute. bind casts the root, then looks up the
 * RecyclerView among its descendants. If it is missing, id still holds recyclerViewAudioRoute, so
 * the NullPointerException message names it. rootView and dialogRoot end up as the same object.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class DialogAudioRoutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view as rootView, taken from the cast root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final RecyclerView recyclerViewAudioRoute;

  private DialogAudioRoutesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogRoot, @NonNull RecyclerView recyclerViewAudioRoute) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.recyclerViewAudioRoute = recyclerViewAudioRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    // Otherwise the parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.dialog_audio_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRoutesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with ClassCastException before the
      // lookup runs.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.recyclerViewAudioRoute;
      RecyclerView recyclerViewAudioRoute = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAudioRoute == null) {
        break missingId;
      }

      return new DialogAudioRoutesBinding((LinearLayout) rootView, dialogRoot,
          recyclerViewAudioRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
