/*
 * Binds the contact-detail screen's layout to typed references under a ConstraintLayout root.
 * inflate builds the tree from R.layout.fragment_contact_detail and delegates to bind, which
 * resolves six children by id: an AvatarView, a RecyclerView for the contact's numbers, a title
 * TextView, a LinearLayout, a ProgressView and a Toolbar. The constructor runs only when every
 * lookup succeeds, so callers never see a partly bound screen.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.common.widget.AvatarView;
import be.nordeno.cloudcall.widget.ProgressView;

public final class FragmentContactDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so the layout's top element
   * must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RecyclerView contactNumbers;

  @NonNull
  public final TextView contactTitle;

  /**
   * Bound under the id linearLayout, in camel case unlike the other ids in this layout, so
   * renaming that id changes this lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressView progressbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind is the only caller, and it has already checked every argument for null.
   */
  private FragmentContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RecyclerView contactNumbers,
      @NonNull TextView contactTitle, @NonNull LinearLayout linearLayout,
      @NonNull ProgressView progressbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contactNumbers = contactNumbers;
    this.contactTitle = contactTitle;
    this.linearLayout = linearLayout;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent is
    // passed only for layout params.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before it runs, so at a break id names exactly the view that
    // failed; later lookups are skipped.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contact_numbers;
      RecyclerView contactNumbers = ViewBindings.findChildViewById(rootView, id);
      if (contactNumbers == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // The lookup uses the camel-case id, so the layout must declare linearLayout with exactly
      // that spelling.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentContactDetailBinding((ConstraintLayout) rootView, avatarView,
          contactNumbers, contactTitle, linearLayout, progressbar, toolbar);
    }
    // With contact_title absent, for example, the message ends in the "<package>:id/contact_title"
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
