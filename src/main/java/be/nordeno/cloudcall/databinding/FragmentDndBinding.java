/*
 * Binds the fragment_dnd layout, whose root is a RelativeLayout, to typed final fields that
 * callers use after adding getRoot() to their hierarchy. inflate builds the tree and always
 * finishes in bind, which requires eight child views and checks them in declaration order, so a
 * layout missing any of them cannot produce a binding. Three fields share the DNDItemView type and
 * differ only by ID, so swapping those IDs in the layout would swap the fields without any error.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.DNDItemView;
import be.nordeno.cloudcall.widget.EmptyView;
import be.nordeno.cloudcall.widget.ProgressView;

public final class FragmentDndBinding implements ViewBinding {
    public final DNDItemView activatedOnAllDevices;
    public final DNDItemView activatedOnlyOnThisDevice;
    public final LinearLayout containerView;
    public final DNDItemView deactivated;
    public final EmptyView noRecordsView;
    public final ProgressView progressbar;
    private final RelativeLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    /**
     * Each argument is a view that bind has already found, so no field of a constructed binding is
     * null.
     */
    private FragmentDndBinding(@NonNull RelativeLayout rootView, @NonNull DNDItemView activatedOnAllDevices, @NonNull DNDItemView activatedOnlyOnThisDevice, @NonNull LinearLayout containerView, @NonNull DNDItemView deactivated, @NonNull EmptyView noRecordsView, @NonNull ProgressView progressbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.activatedOnAllDevices = activatedOnAllDevices;
        this.activatedOnlyOnThisDevice = activatedOnlyOnThisDevice;
        this.containerView = containerView;
        this.deactivated = deactivated;
        this.noRecordsView = noRecordsView;
        this.progressbar = progressbar;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attach, leaving the root detached for the caller to
     * place.
     */
    @NonNull
    public static FragmentDndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached so the returned View is the layout root, not the parent;
        // a non-null parent only provides layout parameters here.
        View root = inflater.inflate(R.layout.fragment_dnd, parent, false);
        // When true, parent must be non-null; the root is attached before bind runs, so an
        // exception from bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDndBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and stop at the first null, with id updated just before each
        // one so it names the view being sought.
        int id = R.id.activated_on_all_devices;
        // findChildViewById searches the views under rootView, so the root itself is never matched
        // by these IDs.
        DNDItemView activatedOnAllDevices = (DNDItemView) ViewBindings.findChildViewById(rootView, R.id.activated_on_all_devices);
        if (activatedOnAllDevices != null) {
            id = R.id.activated_only_on_this_device;
            DNDItemView activatedOnlyOnThisDevice = (DNDItemView) ViewBindings.findChildViewById(rootView, R.id.activated_only_on_this_device);
            if (activatedOnlyOnThisDevice != null) {
                id = R.id.container_view;
                LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_view);
                if (containerView != null) {
                    id = R.id.deactivated;
                    DNDItemView deactivated = (DNDItemView) ViewBindings.findChildViewById(rootView, R.id.deactivated);
                    if (deactivated != null) {
                        id = R.id.no_records_view;
                        EmptyView noRecordsView = (EmptyView) ViewBindings.findChildViewById(rootView, R.id.no_records_view);
                        if (noRecordsView != null) {
                            id = R.id.progressbar;
                            ProgressView progressbar = (ProgressView) ViewBindings.findChildViewById(rootView, R.id.progressbar);
                            if (progressbar != null) {
                                id = R.id.swipe_refresh;
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
                                if (swipeRefresh != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        // The cast to RelativeLayout assumes bind received the
                                        // fragment_dnd root; any other root type throws
                                        // ClassCastException.
                                        return new FragmentDndBinding((RelativeLayout) rootView, activatedOnAllDevices, activatedOnlyOnThisDevice, containerView, deactivated, noRecordsView, progressbar, swipeRefresh, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With every view present except toolbar, for example, all seven earlier checks pass, id
        // is R.id.toolbar, and the NullPointerException message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
