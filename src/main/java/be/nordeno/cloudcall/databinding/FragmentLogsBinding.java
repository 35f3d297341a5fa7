/*
 * Binds the logs screen, a LinearLayout with a cancel button and a send button, to typed fields.
 * inflate loads R.layout.fragment_logs detached and passes its root to bind. bind looks up
 * cancel_button and then send_to_cloud_support_button, and throws a NullPointerException naming
 * the first one missing.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class FragmentLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button sendToCloudSupportButton;

  private FragmentLogsBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button sendToCloudSupportButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sendToCloudSupportButton = sendToCloudSupportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; the parent, when given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_logs, parent, false);
    // parent must be non-null here, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.send_to_cloud_support_button;
      Button sendToCloudSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (sendToCloudSupportButton == null) {
        break missingId;
      }

      // Both buttons were found; the cast needs the layout's top element to be a LinearLayout.
      return new FragmentLogsBinding((LinearLayout) rootView, cancelButton, sendToCloudSupportButton);
    }
    // The failing id is turned into its full resource name so the exception shows which button the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
