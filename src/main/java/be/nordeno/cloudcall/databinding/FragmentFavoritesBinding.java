/*
 * Binds the fragment_favorites layout, whose root is a CoordinatorLayout, to final fields for its
 * app bar, list, buttons, search widgets and progress indicators. Both inflate overloads end in
 * bind, which checks twelve required child IDs one after another. bind builds the binding only if
 * none is missing; otherwise it throws, naming the first absent ID. After placing getRoot() in the
 * hierarchy, callers read and configure the views through the public fields, which never change
 * for the life of the binding.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.EmptyView;
import be.nordeno.cloudcall.widget.ProgressView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentFavoritesBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * buttonDone and buttonEdit are distinct required views; bind fails if either is missing from
     * the layout.
     */
    public final Button buttonDone;
    public final Button buttonEdit;
    public final Button cancelButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * The RecyclerView found under favorite_list; bind only finds it, leaving the adapter and
     * layout manager to the caller.
     */
    public final RecyclerView favoriteList;
    public final Toolbar favoriteToolbar;
    public final EmptyView noRecordsView;
    /**
     * progressBar (a platform ProgressBar, ID progressBar) and progressbar (a ProgressView, ID
     * progressbar) are separate views whose names differ only in case; both must exist in the
     * layout.
     */
    public final ProgressBar progressBar;
    public final ProgressView progressbar;
    /**
     * Private root, returned by getRoot() with its CoordinatorLayout type.
     */
    private final CoordinatorLayout rootView;
    public final EditText searchItem;
    public final FrameLayout searchItemLayout;

    /**
     * Three Button parameters sit next to each other, so a mismatched argument order in bind would
     * still compile and put buttons in the wrong fields.
     */
    private FragmentFavoritesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Button buttonDone, @NonNull Button buttonEdit, @NonNull Button cancelButton, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView favoriteList, @NonNull Toolbar favoriteToolbar, @NonNull EmptyView noRecordsView, @NonNull ProgressBar progressBar, @NonNull ProgressView progressbar, @NonNull EditText searchItem, @NonNull FrameLayout searchItemLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonDone = buttonDone;
        this.buttonEdit = buttonEdit;
        this.cancelButton = cancelButton;
        this.collapsingToolbar = collapsingToolbar;
        this.favoriteList = favoriteList;
        this.favoriteToolbar = favoriteToolbar;
        this.noRecordsView = noRecordsView;
        this.progressBar = progressBar;
        this.progressbar = progressbar;
        this.searchItem = searchItem;
        this.searchItemLayout = searchItemLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach.
     */
    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the layout's own root for bind; with a parent, the
        // root still gets that parent's layout parameters.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        // Attaching needs a non-null parent; the root is added before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoritesBinding bind(@NonNull View rootView) {
        // Each step sets id and then searches rootView's descendants for it, so at any failure id
        // holds the missing view's ID.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            id = R.id.button_done;
            Button buttonDone = (Button) ViewBindings.findChildViewById(rootView, R.id.button_done);
            if (buttonDone != null) {
                id = R.id.button_edit;
                Button buttonEdit = (Button) ViewBindings.findChildViewById(rootView, R.id.button_edit);
                if (buttonEdit != null) {
                    id = R.id.cancel_button;
                    Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
                    if (cancelButton != null) {
                        id = R.id.collapsing_toolbar;
                        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                        if (collapsingToolbar != null) {
                            id = R.id.favorite_list;
                            RecyclerView favoriteList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.favorite_list);
                            if (favoriteList != null) {
                                id = R.id.favorite_toolbar;
                                Toolbar favoriteToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.favorite_toolbar);
                                if (favoriteToolbar != null) {
                                    id = R.id.no_records_view;
                                    EmptyView noRecordsView = (EmptyView) ViewBindings.findChildViewById(rootView, R.id.no_records_view);
                                    if (noRecordsView != null) {
                                        // Case matters here: R.id.progressBar and R.id.progressbar
                                        // are different IDs, looked up one after the other.
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                        if (progressBar != null) {
                                            id = R.id.progressbar;
                                            ProgressView progressbar = (ProgressView) ViewBindings.findChildViewById(rootView, R.id.progressbar);
                                            if (progressbar != null) {
                                                id = R.id.search_item;
                                                EditText searchItem = (EditText) ViewBindings.findChildViewById(rootView, R.id.search_item);
                                                if (searchItem != null) {
                                                    id = R.id.search_item_layout;
                                                    FrameLayout searchItemLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.search_item_layout);
                                                    if (searchItemLayout != null) {
                                                        // Twelve lookups have passed by this point; the cast
                                                        // requires rootView to be a CoordinatorLayout.
                                                        return new FragmentFavoritesBinding((CoordinatorLayout) rootView, appBar, buttonDone, buttonEdit, cancelButton, collapsingToolbar, favoriteList, favoriteToolbar, noRecordsView, progressBar, progressbar, searchItem, searchItemLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If favorite_list is absent, for example, the first five checks pass, id is
        // R.id.favorite_list, and the message ends with that ID's resource name, such as one
        // ending in id/favorite_list.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
