/*
 * Binds the call history detail layout: a toolbar, title and number texts, two avatar views in a
 * frame, and four HistoryDetailItemView rows, to typed fields. inflate creates the layout and
 * passes its root to bind. bind resolves every child id in turn and either returns a complete
 * binding or throws for the first id it cannot find. Afterwards, the root is reachable through
 * getRoot and the children through the public fields.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.common.widget.AvatarView;
import be.nordeno.cloudcall.main.ui.widget.HistoryDetailItemView;

public final class FragmentHistoryDetailBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot. It is a ConstraintLayout because bind casts the
   * incoming root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * dateView, durationView, timeView and typeView share one view type but are bound from four
   * separate ids.
   */
  @NonNull
  public final HistoryDetailItemView dateView;

  @NonNull
  public final HistoryDetailItemView durationView;

  @NonNull
  public final TextView historyNumber;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final FrameLayout layoutAvatarView;

  @NonNull
  public final ImageView numberAvatarView;

  @NonNull
  public final HistoryDetailItemView timeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HistoryDetailItemView typeView;

  /**
   * The constructor is private, so only bind creates instances, and bind reaches it only once all
   * ten children have been found.
   */
  private FragmentHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull HistoryDetailItemView dateView,
      @NonNull HistoryDetailItemView durationView, @NonNull TextView historyNumber,
      @NonNull TextView historyTitle, @NonNull FrameLayout layoutAvatarView,
      @NonNull ImageView numberAvatarView, @NonNull HistoryDetailItemView timeView,
      @NonNull Toolbar toolbar, @NonNull HistoryDetailItemView typeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dateView = dateView;
    this.durationView = durationView;
    this.historyNumber = historyNumber;
    this.historyTitle = historyTitle;
    this.layoutAvatarView = layoutAvatarView;
    this.numberAvatarView = numberAvatarView;
    this.timeView = timeView;
    this.toolbar = toolbar;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned without a container and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return the parent
    // instead of this layout. The parent still supplies LayoutParams. Adding the root by hand
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDetailBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that the failure path can report exactly which view was
    // missing.
    int id;
    // A break from this labeled block skips the return and falls through to the exception. The
    // block ends normally only through its return.
    missingId: {
      id = R.id.avatar_view;
      // The search covers the subtrees under rootView's children, not rootView itself, and yields
      // null when the id is absent.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.date_view;
      HistoryDetailItemView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      HistoryDetailItemView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.history_number;
      TextView historyNumber = ViewBindings.findChildViewById(rootView, id);
      if (historyNumber == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.layout_avatar_view;
      FrameLayout layoutAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatarView == null) {
        break missingId;
      }

      id = R.id.number_avatar_view;
      ImageView numberAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (numberAvatarView == null) {
        break missingId;
      }

      id = R.id.time_view;
      HistoryDetailItemView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_view;
      HistoryDetailItemView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // If the root handed to bind is not a ConstraintLayout, this cast throws ClassCastException.
      return new FragmentHistoryDetailBinding((ConstraintLayout) rootView, avatarView, dateView,
          durationView, historyNumber, historyTitle, layoutAvatarView, numberAvatarView, timeView,
          toolbar, typeView);
    }
    // The resource name has the package:type/entry form. Since checks stop at the first null, a
    // layout missing both date_view and toolbar reports only date_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
