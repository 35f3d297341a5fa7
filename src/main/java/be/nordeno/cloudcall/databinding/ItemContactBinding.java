/*
 * Wraps one contact list item: a FrameLayout root holding a single ContactItemView. inflate builds
 * the layout, optionally adds it to a parent, and passes the root to bind. bind finds the child by
 * id and throws a NullPointerException naming that id when it is absent, so contactView is never
 * null in a returned binding.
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

public final class ItemContactBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContactItemView contactView;

    private ItemContactBinding(@NonNull FrameLayout rootView,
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
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the item root rather than the
        // parent. A true attachToParent with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.contact_view;
            // Searches below rootView for the id. The result is cast to ContactItemView on
            // assignment, so a view of another class with this id throws ClassCastException.
            ContactItemView contactView = ViewBindings.findChildViewById(rootView, id);
            if (contactView == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemContactBinding((FrameLayout) rootView, contactView);
        }
        // Only one lookup exists, so the name reported is always that of contact_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
