/*
 * Wraps one favourites contact list item: a FrameLayout root holding a single ContactItemView with
 * the same id and type as the plain contact item. inflate builds the layout, optionally adds it to
 * a parent, and passes the root to bind. bind finds the child by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.ContactItemView;

public final class ItemFavoritsContactBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContactItemView contactView;

    private ItemFavoritsContactBinding(@NonNull FrameLayout rootView,
            @NonNull ContactItemView contactView) {
        this.rootView = rootView;
        this.contactView = contactView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavoritsContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoritsContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root layout params, but attach is false so that bind receives the
        // item root. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_favorits_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFavoritsContactBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.contact_view;
            // Returns null when no descendant has the contact_view id. The result is cast on
            // assignment, so a view of another class throws ClassCastException instead.
            ContactItemView contactView = ViewBindings.findChildViewById(rootView, id);
            if (contactView == null) {
                break missingId;
            }

            // The cast requires this layout's root to be a FrameLayout.
            return new ItemFavoritsContactBinding((FrameLayout) rootView, contactView);
        }
        // With a single lookup, this can only name contact_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
