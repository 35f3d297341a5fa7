/*
 * Links R.layout.fragment_about to typed fields: inflate creates the layout and bind looks up each
 * required child by ID, in a fixed order. bind stores the views only when all six are found. The
 * labeled block lets any miss skip the constructor and jump to the exception, with id still
 * holding the ID that failed. The root must be a LinearLayout, or the cast in bind throws.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

/**
 * Binds R.layout.fragment_about, the about screen: version line and the four social links.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView fbView;

  @NonNull
  public final ImageView instaView;

  @NonNull
  public final ImageView linkedinView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView twitterView;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion, @NonNull ImageView fbView, @NonNull ImageView instaView, @NonNull ImageView linkedinView, @NonNull Toolbar toolbar, @NonNull ImageView twitterView) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.fbView = fbView;
    this.instaView = instaView;
    this.linkedinView = linkedinView;
    this.toolbar = toolbar;
    this.twitterView = twitterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's own top view, which bind
    // needs. Inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each break exits this block past the return, to the exception code below it.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.fb_view;
      ImageView fbView = ViewBindings.findChildViewById(rootView, id);
      if (fbView == null) {
        break missingId;
      }

      id = R.id.insta_view;
      ImageView instaView = ViewBindings.findChildViewById(rootView, id);
      if (instaView == null) {
        break missingId;
      }

      id = R.id.linkedin_view;
      ImageView linkedinView = ViewBindings.findChildViewById(rootView, id);
      if (linkedinView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twitter_view;
      ImageView twitterView = ViewBindings.findChildViewById(rootView, id);
      if (twitterView == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, appVersion, fbView, instaView, linkedinView, toolbar, twitterView);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
