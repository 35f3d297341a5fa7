/*
 * Binds the language screen, a RelativeLayout holding three OnOffItemView rows and a Toolbar, to
 * typed fields. inflate loads R.layout.fragment_language and hands its root to bind. bind resolves
 * the four ids in order and throws a NullPointerException naming the first one that is absent.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.OnOffItemView;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OnOffItemView enLangView;

  @NonNull
  public final OnOffItemView frLangView;

  @NonNull
  public final OnOffItemView nl1LangView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull OnOffItemView enLangView, @NonNull OnOffItemView frLangView,
      @NonNull OnOffItemView nl1LangView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.enLangView = enLangView;
    this.frLangView = frLangView;
    this.nl1LangView = nl1LangView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not the parent, while
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three language rows need distinct ids; a row whose id is missing stops binding before
      // the Toolbar is checked.
      id = R.id.en_lang_view;
      OnOffItemView enLangView = ViewBindings.findChildViewById(rootView, id);
      if (enLangView == null) {
        break missingId;
      }

      id = R.id.fr_lang_view;
      OnOffItemView frLangView = ViewBindings.findChildViewById(rootView, id);
      if (frLangView == null) {
        break missingId;
      }

      id = R.id.nl1_lang_view;
      OnOffItemView nl1LangView = ViewBindings.findChildViewById(rootView, id);
      if (nl1LangView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise
      // ClassCastException is thrown here.
      return new FragmentLanguageBinding((RelativeLayout) rootView, enLangView, frLangView,
          nl1LangView, toolbar);
    }
    // id is the one whose lookup failed, because each step assigns id before its lookup and breaks
    // right after a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
