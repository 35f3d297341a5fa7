/*
 * Binds the view_progress layout to a typed holder that exposes its RippleProgressBar child.
 * inflate adds the layout's views straight into the given parent and then looks the bar up under
 * that parent through bind, so the returned root is the parent itself rather than a new view.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.RippleProgressBar;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RippleProgressBar progressbar;

  private ViewProgressBinding(@NonNull View rootView,
      @NonNull RippleProgressBar progressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so the parent is checked here
    // before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this inflate overload attaches the inflated views to parent,
    // which is why bind is then given parent.
    inflater.inflate(R.layout.view_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup fall through to one shared error path that names the
    // missing resource ID.
    missingId: {
      id = R.id.progressbar;
      RippleProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new ViewProgressBinding((View) rootView, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
