/*
 * Wraps the inflated fragment_select_account tree and keeps references to the account RecyclerView
 * and the toolbar. inflate creates the tree detached, adds it to the parent only when asked, then
 * passes the root to bind. bind looks up the list first and then the toolbar, and creates the
 * binding only when both exist. The root is cast to LinearLayout.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

/**
 * Binds R.layout.fragment_select_account, the SIP account list to pick the default account from.
 */
public final class FragmentSelectAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSelectAccountBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView accountList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attach set to false, the inflater takes layout params from parent
    // without adding the root, so bind gets the root itself. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break leaves id holding the failed lookup's id. If account_list and toolbar are both
    // missing, only account_list is named.
    missingId: {
      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a LinearLayout; this runs only
      // after both lookups succeed.
      return new FragmentSelectAccountBinding((LinearLayout) rootView, accountList, toolbar);
    }
    // The failing id becomes its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
