/*
 * Binds the fragment_follow_me layout, whose root is a RelativeLayout, to final fields for its
 * number entry and display, on and off items, action buttons, and refresh, progress and
 * empty-state views. inflate creates the tree unattached, optionally adds it to a parent, and then
 * calls bind. bind requires fourteen child IDs in a fixed order and either constructs the binding
 * or throws, naming the first one missing. The binding only holds references; it installs no
 * listeners and sets no values, so all behaviour comes from the code that uses the fields.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.OnOffItemView;
import be.nordeno.cloudcall.widget.EmptyView;
import be.nordeno.cloudcall.widget.ProgressView;

public final class FragmentFollowMeBinding implements ViewBinding {
    /**
     * btnChange, btnSave and icon are all ImageView, told apart only by their IDs btn_change,
     * btn_save and icon.
     */
    public final ImageView btnChange;
    public final ImageView btnSave;
    public final LinearLayout containerView;
    public final FrameLayout endBtns;
    public final ImageView icon;
    public final EmptyView noRecordsView;
    /**
     * number is an EditText, while phoneNumber and titleNumber are TextViews; the three are
     * separate views found under different IDs.
     */
    public final EditText number;
    /**
     * offView and onView share the OnOffItemView type, so an ID mix-up in the layout would bind
     * them the wrong way round without any error.
     */
    public final OnOffItemView offView;
    public final OnOffItemView onView;
    public final TextView phoneNumber;
    public final ProgressView progressbar;
    /**
     * Private root, handed out by getRoot() as a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleNumber;
    public final Toolbar toolbar;

    /**
     * Takes fifteen views, the root first and then the children in field order; only bind calls
     * it, after all fourteen lookups succeed.
     */
    private FragmentFollowMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnChange, @NonNull ImageView btnSave, @NonNull LinearLayout containerView, @NonNull FrameLayout endBtns, @NonNull ImageView icon, @NonNull EmptyView noRecordsView, @NonNull EditText number, @NonNull OnOffItemView offView, @NonNull OnOffItemView onView, @NonNull TextView phoneNumber, @NonNull ProgressView progressbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleNumber, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.btnSave = btnSave;
        this.containerView = containerView;
        this.endBtns = endBtns;
        this.icon = icon;
        this.noRecordsView = noRecordsView;
        this.number = number;
        this.offView = offView;
        this.onView = onView;
        this.phoneNumber = phoneNumber;
        this.progressbar = progressbar;
        this.swipeRefresh = swipeRefresh;
        this.titleNumber = titleNumber;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers can use layout-specific
     * calls without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach; the root comes back
     * detached.
     */
    @NonNull
    public static FragmentFollowMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives this layout's root instead of the parent that
        // an attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_follow_me, parent, false);
        // Requires a non-null parent when true; attachment happens before bind, so a failed bind
        // still leaves the root in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowMeBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a check fails it already holds the ID that
        // was not found.
        int id = R.id.btn_change;
        ImageView btnChange = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_change);
        if (btnChange != null) {
            id = R.id.btn_save;
            ImageView btnSave = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_save);
            if (btnSave != null) {
                id = R.id.container_view;
                LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_view);
                if (containerView != null) {
                    id = R.id.end_btns;
                    FrameLayout endBtns = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.end_btns);
                    if (endBtns != null) {
                        id = R.id.icon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                        if (icon != null) {
                            id = R.id.no_records_view;
                            EmptyView noRecordsView = (EmptyView) ViewBindings.findChildViewById(rootView, R.id.no_records_view);
                            if (noRecordsView != null) {
                                id = R.id.number;
                                EditText number = (EditText) ViewBindings.findChildViewById(rootView, R.id.number);
                                if (number != null) {
                                    id = R.id.off_view;
                                    // off_view is looked up before on_view; if both are absent,
                                    // the error names off_view, since lookups stop at the first
                                    // null.
                                    OnOffItemView offView = (OnOffItemView) ViewBindings.findChildViewById(rootView, R.id.off_view);
                                    if (offView != null) {
                                        id = R.id.on_view;
                                        OnOffItemView onView = (OnOffItemView) ViewBindings.findChildViewById(rootView, R.id.on_view);
                                        if (onView != null) {
                                            id = R.id.phone_number;
                                            TextView phoneNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.phone_number);
                                            if (phoneNumber != null) {
                                                id = R.id.progressbar;
                                                ProgressView progressbar = (ProgressView) ViewBindings.findChildViewById(rootView, R.id.progressbar);
                                                if (progressbar != null) {
                                                    id = R.id.swipe_refresh;
                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
                                                    if (swipeRefresh != null) {
                                                        id = R.id.title_number;
                                                        TextView titleNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_number);
                                                        if (titleNumber != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // All fourteen children were found; rootView must be
                                                                // a RelativeLayout or the cast throws
                                                                // ClassCastException.
                                                                return new FragmentFollowMeBinding((RelativeLayout) rootView, btnChange, btnSave, containerView, endBtns, icon, noRecordsView, number, offView, onView, phoneNumber, progressbar, swipeRefresh, titleNumber, toolbar);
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
            }
        }
        // With btn_change and btn_save present but container_view missing, for example, id is
        // R.id.container_view here and the NullPointerException message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
