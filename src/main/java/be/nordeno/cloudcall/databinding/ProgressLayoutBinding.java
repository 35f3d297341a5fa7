/*
 * Wraps a FrameLayout root holding one ProgressBar with the toolbar_progress_bar id. inflate
 * builds the layout, optionally adds it to a parent, and passes the root to bind. bind looks up
 * the bar by id and throws a NullPointerException naming that id when it is absent, so
 * toolbarProgressBar is never null in a returned binding.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar toolbarProgressBar;

    private ProgressLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar toolbarProgressBar) {
        this.rootView = rootView;
        this.toolbarProgressBar = toolbarProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attach stays false so that inflate returns this
        // layout's root. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.toolbar_progress_bar;
            // Returns null if no view below the root has this id. A non-ProgressBar with this id
            // fails the implicit cast with ClassCastException.
            ProgressBar toolbarProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ProgressLayoutBinding((FrameLayout) rootView, toolbarProgressBar);
        }
        // Only one lookup exists, so the message always names toolbar_progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
