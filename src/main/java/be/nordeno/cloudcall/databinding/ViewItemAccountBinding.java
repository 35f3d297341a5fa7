/*
 * Binds a RelativeLayout list row from R.layout.view_item_account, holding two text views and a
 * selection image. Both inflate overloads inflate the row as its own root and pass it to bind.
 * bind finds each child by ID and returns a binding once all three are present. If one is absent,
 * it throws an exception naming the first missing ID.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ViewItemAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final ImageView accountSelected;

  @NonNull
  public final TextView accountState;

  private ViewItemAccountBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountName,
      @NonNull ImageView accountSelected, @NonNull TextView accountState) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountSelected = accountSelected;
    this.accountState = accountState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row with no parent. The row gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater take layout params from
    // parent without adding the row. With attachToParent true, the row is added in the step below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // The lookup order is account_name, account_selected, then account_state. Only the first ID in
    // this order that is absent is reported.
    missingId: {
      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_selected;
      ImageView accountSelected = ViewBindings.findChildViewById(rootView, id);
      if (accountSelected == null) {
        break missingId;
      }

      id = R.id.account_state;
      TextView accountState = ViewBindings.findChildViewById(rootView, id);
      if (accountState == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. Binding any other view type
      // throws a ClassCastException after all three lookups have succeeded.
      return new ViewItemAccountBinding((RelativeLayout) rootView, accountName, accountSelected,
          accountState);
    }
    // id holds the ID that failed. For example, when account_name resolves but account_selected
    // does not, the message names R.id.account_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
