/*
 * Wraps the inflated fragment_pin view tree and keeps direct references to its back button, submit
 * button, PIN input and progress view, so callers need no further id lookups. Both inflate
 * overloads inflate the layout detached, add it to the parent only on request, then pass the root
 * to bind. bind resolves each child by id and builds the binding only once every child is found,
 * casting the root to ScrollView last.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.ProgressView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for fragment_pin, the PIN login screen, rooted at a ScrollView. All four views are
 * required; bind throws rather than leaving a field null.
 */
public final class FragmentPinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText pinView;

  @NonNull
  public final ProgressView progressbar;

  private FragmentPinBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack, @NonNull
      Button btnSubmit, @NonNull TextInputEditText pinView, @NonNull ProgressView progressbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.pinView = pinView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view given to bind, which is the top of the layout tree and the view a fragment
    // shows as its content.
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater take layout params for the root
    // from parent without adding it. The add is done by hand below so that bind still receives the
    // root and not the parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; a missing one is named in the exception.
    int id;
    // A failed lookup leaves this block with id still holding the view that was missing, so only
    // the first absent view in lookup order is reported. For example, if btn_back and btn_submit
    // exist but pin_view does not, the exception names pin_view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.pin_view;
      TextInputEditText pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ScrollView; it runs
      // only after all four lookups succeed.
      return new FragmentPinBinding((ScrollView) rootView, btnBack, btnSubmit, pinView,
          progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
