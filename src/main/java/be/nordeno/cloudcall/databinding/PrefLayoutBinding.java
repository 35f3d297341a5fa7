/*
 * Holds typed references to the five child views of a preference screen layout, under a
 * LinearLayout root: a toolbar, progress view, divider and content container, with prefView as its
 * own container. inflate builds the layout and passes its root to bind, optionally adding it to a
 * parent first. bind looks up each child in a fixed order and builds the binding only when all
 * five are found. A missing one is reported by name in a NullPointerException.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.widget.ProgressView;

public final class PrefLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout, so another root class fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout contentView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout prefView;

    @NonNull
    public final ProgressView progressbar;

    @NonNull
    public final Toolbar toolbar;

    private PrefLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentView,
            @NonNull View divider, @NonNull FrameLayout prefView,
            @NonNull ProgressView progressbar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.divider = divider;
        this.prefView = prefView;
        this.progressbar = progressbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the layout root, not the parent, reaches bind. A true
        // attachToParent requires a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.pref_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrefLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each check sets id first, so a break carries the id of the first missing view. For
        // example, if content_view and divider exist but pref_view does not, the exception names
        // pref_view, and progressbar and toolbar are not searched.
        missingId: {
            id = R.id.content_view;
            RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.divider;
            // Declared as a plain View, so any view class with the divider id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.pref_view;
            FrameLayout prefView = ViewBindings.findChildViewById(rootView, id);
            if (prefView == null) {
                break missingId;
            }

            id = R.id.progressbar;
            // Cast on assignment to ProgressView; a view of another class with this id throws
            // ClassCastException rather than being reported as missing.
            ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null.
            return new PrefLayoutBinding((LinearLayout) rootView, contentView, divider, prefView,
                    progressbar, toolbar);
        }
        // getResourceName gives the qualified name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
