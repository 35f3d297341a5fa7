/*
 * Binds the icon and text of R.layout.view_empty to typed fields. inflate adds the layout's views
 * into the caller's parent and binds that parent, so the parent becomes the root. bind can also
 * wrap an existing view holding both IDs. If either ID is absent, bind throws an exception that
 * names it.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView noRecordsIcon;

  @NonNull
  public final TextView noRecordsTextView;

  private ViewEmptyBinding(@NonNull View rootView, @NonNull ImageView noRecordsIcon,
      @NonNull TextView noRecordsTextView) {
    this.rootView = rootView;
    this.noRecordsIcon = noRecordsIcon;
    this.noRecordsTextView = noRecordsTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", since inflation attaches into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, so bind looks them up inside parent.
    inflater.inflate(R.layout.view_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // no_records_icon is checked before no_records_text_view. If both are absent, only the icon's
    // ID is reported.
    missingId: {
      id = R.id.no_records_icon;
      ImageView noRecordsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsIcon == null) {
        break missingId;
      }

      id = R.id.no_records_text_view;
      TextView noRecordsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsTextView == null) {
        break missingId;
      }

      return new ViewEmptyBinding(rootView, noRecordsIcon, noRecordsTextView);
    }
    // Only a break reaches this line, with id naming the lookup that returned null. For example,
    // if the icon resolves but the text view does not, the message names
    // R.id.no_records_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
