/*
 * Wraps one call queue list item: a FrameLayout root holding a single CallQueueItemView. inflate
 * builds the layout and passes its root to bind, optionally adding it to a parent. bind looks up
 * the one child by id and throws a NullPointerException naming that id if it is absent.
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
import be.nordeno.cloudcall.main.ui.widget.CallQueueItemView;

public final class ItemCallQueueBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CallQueueItemView callQueueView;

    private ItemCallQueueBinding(@NonNull FrameLayout rootView,
            @NonNull CallQueueItemView callQueueView) {
        this.rootView = rootView;
        this.callQueueView = callQueueView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attach stays false so that bind receives the
        // item root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_call_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallQueueBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.call_queue_view;
            // Returns null if no view below the root has this id. A view of a different class with
            // this id fails the implicit cast with ClassCastException.
            CallQueueItemView callQueueView = ViewBindings.findChildViewById(rootView, id);
            if (callQueueView == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout.
            return new ItemCallQueueBinding((FrameLayout) rootView, callQueueView);
        }
        // The label is skipped only when the child was not found, so id here is always
        // R.id.call_queue_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
