/*
 * Binds the activity_main layout, whose root is an AlertNotificationLayout. bind casts the root,
 * then looks up twelve child views in a fixed order, storing each id in id before its lookup. The
 * first lookup that returns null breaks out of the labelled block, so id still names that view and
 * the thrown NullPointerException reports it. The binding is built only when all twelve are found,
 * with the root stored twice, as rootView and as alertLayout.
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.AlertNotificationLayout;
import be.nordeno.cloudcall.widget.ProgressView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final AlertNotificationLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final AlertNotificationLayout alertLayout;

  @NonNull
  public final CardView alertNotification;

  @NonNull
  public final TextView alertTextMsg;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView backToCall;

  @NonNull
  public final RelativeLayout backToCallView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView floatingLabel;

  @NonNull
  public final FragmentContainerView mainContainer;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final ImageView startIcon;

  private ActivityMainBinding(@NonNull AlertNotificationLayout rootView,
      @NonNull AlertNotificationLayout alertLayout, @NonNull CardView alertNotification,
      @NonNull TextView alertTextMsg, @NonNull TextView alertTitle, @NonNull TextView backToCall,
      @NonNull RelativeLayout backToCallView, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ImageView closeBtn, @NonNull ImageView endIcon, @NonNull TextView floatingLabel,
      @NonNull FragmentContainerView mainContainer, @NonNull ProgressView progressbar,
      @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.alertNotification = alertNotification;
    this.alertTextMsg = alertTextMsg;
    this.alertTitle = alertTitle;
    this.backToCall = backToCall;
    this.backToCallView = backToCallView;
    this.bottomNavigation = bottomNavigation;
    this.closeBtn = closeBtn;
    this.endIcon = endIcon;
    this.floatingLabel = floatingLabel;
    this.mainContainer = mainContainer;
    this.progressbar = progressbar;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public AlertNotificationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The view is added by hand
    // below when attachToParent is true, and a null parent combined with true makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any lookup
      // runs.
      AlertNotificationLayout alertLayout = (AlertNotificationLayout) rootView;

      id = R.id.alert_notification;
      // findChildViewById searches the root's descendants, not the root itself, so every id looked
      // up below must belong to a nested view.
      CardView alertNotification = ViewBindings.findChildViewById(rootView, id);
      if (alertNotification == null) {
        break missingId;
      }

      id = R.id.alert_text_msg;
      TextView alertTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertTextMsg == null) {
        break missingId;
      }

      // Example: if alert_notification and alert_text_msg are found but alert_title is not, the
      // break leaves id equal to R.id.alert_title and no later lookups run.
      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.back_to_call;
      TextView backToCall = ViewBindings.findChildViewById(rootView, id);
      if (backToCall == null) {
        break missingId;
      }

      id = R.id.back_to_call_view;
      RelativeLayout backToCallView = ViewBindings.findChildViewById(rootView, id);
      if (backToCallView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.floating_label;
      TextView floatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatingLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      FragmentContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The constructor keeps each reference
      // in a final field, so the binding holds these views without searching the tree again.
      return new ActivityMainBinding((AlertNotificationLayout) rootView, alertLayout,
          alertNotification, alertTextMsg, alertTitle, backToCall, backToCallView, bottomNavigation,
          closeBtn, endIcon, floatingLabel, mainContainer, progressbar, startIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. In
    // the case above, the message would end in id/alert_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
