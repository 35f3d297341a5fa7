/*
 * Binds a debug user list item whose layout is a single TextView. inflate builds it and passes the
 * root to bind. bind does no lookup: it uses the root itself both as the root and as textViewUser.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.nordeno.cloudcall.R;

public final class ItemDebugUserBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textViewUser;

    private ItemDebugUserBinding(@NonNull TextView rootView, @NonNull TextView textViewUser) {
        this.rootView = rootView;
        this.textViewUser = textViewUser;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDebugUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebugUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the returned view is the TextView itself, which bind then
        // casts; with attach true, bind would get the parent. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_debug_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebugUserBinding bind(@NonNull View rootView) {
        // Since there is no id lookup to fail, a null root is the only case reported by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the user text view, so both fields hold the same object. Any root
        // that is not a TextView fails this cast with ClassCastException.
        TextView textViewUser = (TextView) rootView;

        return new ItemDebugUserBinding((TextView) rootView, textViewUser);
    }
}
