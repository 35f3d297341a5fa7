/*
 * Binds the login screen, a ScrollView whose sixteen named views include an alert block,
 * credential fields, sign-in buttons and a progress view, to typed fields. The inflate overloads
 * load R.layout.fragment_login and pass its root to bind. bind resolves the ids in declaration
 * order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and the binding holds no
 * state beyond them.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.AlertNotificationLayout;
import be.nordeno.cloudcall.widget.ProgressView;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root it is given to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * alertLayout, alertNotification, alertTextMsg and alertTitle come from four separate ids, so
   * each is looked up and checked on its own.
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
  public final ImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView btnGoogle;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnMiroSoft;

  @NonNull
  public final ImageView btnPin;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextInputEditText passwordView;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final TextView textViewLogin;

  /**
   * username_view also exists in the keypad layout, where it is a TextView; each lookup searches
   * only its own root, so here it resolves to this layout's TextInputEditText.
   */
  @NonNull
  public final TextInputEditText usernameView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull AlertNotificationLayout alertLayout, @NonNull CardView alertNotification,
      @NonNull TextView alertTextMsg, @NonNull TextView alertTitle, @NonNull ImageView appIcon,
      @NonNull TextView appTitle, @NonNull ImageView btnGoogle, @NonNull Button btnLogin,
      @NonNull ImageView btnMiroSoft, @NonNull ImageView btnPin, @NonNull ImageView closeBtn,
      @NonNull TextView forgotPassword, @NonNull TextInputEditText passwordView,
      @NonNull ProgressView progressbar, @NonNull TextView textViewLogin,
      @NonNull TextInputEditText usernameView) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.alertNotification = alertNotification;
    this.alertTextMsg = alertTextMsg;
    this.alertTitle = alertTitle;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnMiroSoft = btnMiroSoft;
    this.btnPin = btnPin;
    this.closeBtn = closeBtn;
    this.forgotPassword = forgotPassword;
    this.passwordView = passwordView;
    this.progressbar = progressbar;
    this.textViewLogin = textViewLogin;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes are not turned into layout parameters until
    // the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return this layout's root rather than the parent,
    // which is what bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks sets which id is reported; with both alert_layout and btn_login
      // missing, the message names alert_layout.
      id = R.id.alert_layout;
      AlertNotificationLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.alert_notification;
      CardView alertNotification = ViewBindings.findChildViewById(rootView, id);
      if (alertNotification == null) {
        break missingId;
      }

      id = R.id.alert_text_msg;
      TextView alertTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertTextMsg == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.btn_google;
      ImageView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_miro_soft;
      ImageView btnMiroSoft = ViewBindings.findChildViewById(rootView, id);
      if (btnMiroSoft == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      ImageView btnPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.password_view;
      TextInputEditText passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // progressbar is an id shared in name with the keypad layout; since the lookup is limited to
      // this root, it binds this layout's ProgressView.
      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextInputEditText usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the ScrollView cast comes last and fails
      // with ClassCastException for any other root type.
      return new FragmentLoginBinding((ScrollView) rootView, alertLayout, alertNotification,
          alertTextMsg, alertTitle, appIcon, appTitle, btnGoogle, btnLogin, btnMiroSoft, btnPin,
          closeBtn, forgotPassword, passwordView, progressbar, textViewLogin, usernameView);
    }
    // id holds the value from the step that broke out of the block, so the message names exactly
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
