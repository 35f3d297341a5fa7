/*
 * Holds final references to the views of the fragment_contacts_main layout, whose root is a
 * CoordinatorLayout. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required child by ID in a fixed order, then returns a complete binding or throws,
 * naming the first ID it could not find. Callers add getRoot() to their hierarchy and then reach
 * the app bar, toolbars, tabs, pager and search widgets through the public fields.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import be.nordeno.cloudcall.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentContactsMainBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final Button cancelButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ViewPager2 contactsMainPager;
    public final TabLayout contactsMainTabLayout;
    public final Toolbar contactsToolbar;
    /**
     * Exposed only through getRoot(), which returns it as a CoordinatorLayout rather than the
     * plain View that the interface declares.
     */
    private final CoordinatorLayout rootView;
    public final EditText searchItem;
    public final FrameLayout searchItemLayout;

    /**
     * Private, so bind is the only creator, and bind calls it only after every lookup has returned
     * a non-null view.
     */
    private FragmentContactsMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Button cancelButton, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ViewPager2 contactsMainPager, @NonNull TabLayout contactsMainTabLayout, @NonNull Toolbar contactsToolbar, @NonNull EditText searchItem, @NonNull FrameLayout searchItemLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cancelButton = cancelButton;
        this.collapsingToolbar = collapsingToolbar;
        this.contactsMainPager = contactsMainPager;
        this.contactsMainTabLayout = contactsMainTabLayout;
        this.contactsToolbar = contactsToolbar;
        this.searchItem = searchItem;
        this.searchItemLayout = searchItemLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given a container's layout parameters;
     * the caller must add getRoot() itself.
     */
    @NonNull
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because with true LayoutInflater returns the
        // parent instead of the layout root that bind needs; the parent still supplies layout
        // parameters to the root.
        View root = inflater.inflate(R.layout.fragment_contacts_main, parent, false);
        // true requires a non-null parent, since addView is called on it before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsMainBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress; with app_bar found but cancel_button
        // missing, control falls through to the throw with id equal to R.id.cancel_button.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            id = R.id.cancel_button;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton != null) {
                id = R.id.collapsing_toolbar;
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                if (collapsingToolbar != null) {
                    id = R.id.contacts_main_pager;
                    ViewPager2 contactsMainPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.contacts_main_pager);
                    if (contactsMainPager != null) {
                        id = R.id.contacts_main_tab_layout;
                        TabLayout contactsMainTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.contacts_main_tab_layout);
                        if (contactsMainTabLayout != null) {
                            id = R.id.contacts_toolbar;
                            Toolbar contactsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.contacts_toolbar);
                            if (contactsToolbar != null) {
                                id = R.id.search_item;
                                EditText searchItem = (EditText) ViewBindings.findChildViewById(rootView, R.id.search_item);
                                if (searchItem != null) {
                                    id = R.id.search_item_layout;
                                    FrameLayout searchItemLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.search_item_layout);
                                    if (searchItemLayout != null) {
                                        // Reached only after all eight child lookups succeed; the
                                        // cast throws ClassCastException if rootView is not a
                                        // CoordinatorLayout.
                                        return new FragmentContactsMainBinding((CoordinatorLayout) rootView, appBar, cancelButton, collapsingToolbar, contactsMainPager, contactsMainTabLayout, contactsToolbar, searchItem, searchItemLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the first missing view, for example one ending in id/cancel_button.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
