/*
 * Wraps the inflated fragment_preferences tree and keeps references to its toolbar and seven
 * settings rows, such as follow-me, do-not-disturb and outbound number. inflate builds the tree
 * and hands its root to bind, which looks up each row by id in a fixed order. bind creates the
 * binding only when every lookup succeeds; otherwise it throws with the name of the first missing
 * id. The root is cast to LinearLayout after the lookups.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.SettingsItemView;

/**
 * Binds R.layout.fragment_preferences, the preferences menu.
 */
public final class FragmentPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsItemView about;

  @NonNull
  public final SettingsItemView callQueue;

  @NonNull
  public final SettingsItemView doNotDisturb;

  @NonNull
  public final SettingsItemView followMe;

  @NonNull
  public final SettingsItemView language;

  @NonNull
  public final SettingsItemView outboundNumber;

  @NonNull
  public final SettingsItemView sound;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPreferencesBinding(@NonNull LinearLayout rootView, @NonNull SettingsItemView about, @NonNull SettingsItemView callQueue, @NonNull SettingsItemView doNotDisturb, @NonNull SettingsItemView followMe, @NonNull SettingsItemView language, @NonNull SettingsItemView outboundNumber, @NonNull SettingsItemView sound, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.about = about;
    this.callQueue = callQueue;
    this.doNotDisturb = doNotDisturb;
    this.followMe = followMe;
    this.language = language;
    this.outboundNumber = outboundNumber;
    this.sound = sound;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, which is the top of the layout and what the
    // fragment shows.
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive the root's layout params from
    // it. The root is then added by hand so that bind gets the root and not the parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each break leaves id set to the id that failed. Lookup order therefore decides what is
    // reported: if both sound and toolbar are missing, only sound is named, because it is checked
    // first.
    missingId: {
      id = R.id.about;
      SettingsItemView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.call_queue;
      SettingsItemView callQueue = ViewBindings.findChildViewById(rootView, id);
      if (callQueue == null) {
        break missingId;
      }

      id = R.id.do_not_disturb;
      SettingsItemView doNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturb == null) {
        break missingId;
      }

      id = R.id.follow_me;
      SettingsItemView followMe = ViewBindings.findChildViewById(rootView, id);
      if (followMe == null) {
        break missingId;
      }

      id = R.id.language;
      SettingsItemView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.outbound_number;
      SettingsItemView outboundNumber = ViewBindings.findChildViewById(rootView, id);
      if (outboundNumber == null) {
        break missingId;
      }

      id = R.id.sound;
      SettingsItemView sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast throws ClassCastException when
      // the layout's root is not a LinearLayout.
      return new FragmentPreferencesBinding((LinearLayout) rootView, about, callQueue, doNotDisturb, followMe, language, outboundNumber, sound, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id as it
    // appears in the resources rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
