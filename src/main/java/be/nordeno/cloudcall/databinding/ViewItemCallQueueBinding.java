/*
 * Binds the call-queue row layout by adding its views straight into a parent the caller supplies,
 * then looking up the subtitle text, title text and switch inside that parent. Because the views
 * go into the parent and no new root is created, the parent itself is stored as the root that
 * getRoot returns. Instances come only from bind, which either finds all three children or throws.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewItemCallQueueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView queueSubtitle;

  @NonNull
  public final TextView queueTitle;

  @NonNull
  public final SwitchCompat switchQueue;

  private ViewItemCallQueueBinding(@NonNull View rootView, @NonNull TextView queueSubtitle,
      @NonNull TextView queueTitle, @NonNull SwitchCompat switchQueue) {
    this.rootView = rootView;
    this.queueSubtitle = queueSubtitle;
    this.queueTitle = queueTitle;
    this.switchQueue = switchQueue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCallQueueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check runs because @NonNull does not stop a null at run time, and without a
    // parent there is nothing to attach the views to or to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the new views to the parent, so
    // bind searches the parent rather than a returned view.
    inflater.inflate(R.layout.view_item_call_queue, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemCallQueueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in a fixed order, so when several views are absent the exception names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.queue_subtitle;
      TextView queueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (queueSubtitle == null) {
        break missingId;
      }

      id = R.id.queue_title;
      TextView queueTitle = ViewBindings.findChildViewById(rootView, id);
      if (queueTitle == null) {
        break missingId;
      }

      id = R.id.switch_queue;
      SwitchCompat switchQueue = ViewBindings.findChildViewById(rootView, id);
      if (switchQueue == null) {
        break missingId;
      }

      return new ViewItemCallQueueBinding(rootView, queueSubtitle, queueTitle, switchQueue);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
