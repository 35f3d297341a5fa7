/*
 * Builds a typed, final view of an inflated layout whose root is a RelativeLayout and exposes ten
 * of its descendants as non-null fields. Both inflate methods end in bind. Callers that already
 * have the view tree can call bind directly. bind looks up each required child in a fixed order
 * and calls the private constructor only once all ten were found. Any missing child ends in a
 * NullPointerException that names its resource. Because every field is final and set once, a
 * binding keeps the views bind found at that moment.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.SettingsItemView;
import be.nordeno.cloudcall.widget.ProgressView;

/**
 * Binds R.layout.fragment_account, the account screen: the accounts list (cloud call account, IP phone) and the detail of one with its logout button.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Stored already cast to RelativeLayout and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout accountsLayout;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final SettingsItemView cloudCallAccount;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final SettingsItemView remoteDevice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userSubTitle;

  @NonNull
  public final TextView userTitle;

  private FragmentAccountBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout accountLayout, @NonNull LinearLayout accountsLayout, @NonNull ImageView authIcon, @NonNull Button btnLogout, @NonNull SettingsItemView cloudCallAccount, @NonNull ProgressView progressbar, @NonNull SettingsItemView remoteDevice, @NonNull Toolbar toolbar, @NonNull TextView userSubTitle, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.accountsLayout = accountsLayout;
    this.authIcon = authIcon;
    this.btnLogout = btnLogout;
    this.cloudCallAccount = cloudCallAccount;
    this.progressbar = progressbar;
    this.remoteDevice = remoteDevice;
    this.toolbar = toolbar;
    this.userSubTitle = userSubTitle;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters for the root from.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only lends layout parameters;
   * the root is added by hand afterwards, which needs a non-null parent whenever attachToParent is
   * true, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break leaves this block and skips the return inside it, so control reaches the lines after
    // the block only when some lookup gave null.
    missingId: {
      // Lookups run in this fixed order; if both account_layout and toolbar were absent, only
      // account_layout would be reported.
      id = R.id.account_layout;
      // findChildViewById returns a generic type, so the declared type acts as an unchecked cast;
      // a view with this id of another class throws ClassCastException here instead of breaking
      // out.
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accounts_layout;
      LinearLayout accountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountsLayout == null) {
        break missingId;
      }

      id = R.id.auth_icon;
      ImageView authIcon = ViewBindings.findChildViewById(rootView, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cloud_call_account;
      SettingsItemView cloudCallAccount = ViewBindings.findChildViewById(rootView, id);
      if (cloudCallAccount == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.remote_device;
      SettingsItemView remoteDevice = ViewBindings.findChildViewById(rootView, id);
      if (remoteDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_subTitle;
      TextView userSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSubTitle == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root of another type throws
      // ClassCastException here.
      return new FragmentAccountBinding((RelativeLayout) rootView, accountLayout, accountsLayout, authIcon, btnLogout, cloudCallAccount, progressbar, remoteDevice, toolbar, userSubTitle, userTitle);
    }
    // getResourceName turns the recorded id into a full name of the form package:id/user_title,
    // which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
