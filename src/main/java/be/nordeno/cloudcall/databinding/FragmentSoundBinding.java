/*
 * Holds typed references to the eight views of the sound fragment layout, with a LinearLayout as
 * root. inflate builds the layout, optionally adds it to a parent, and passes the root to bind.
 * bind searches for each child id in turn and builds the binding only when all are present. The
 * first missing id stops the search and is reported in a NullPointerException, so every public
 * field is non-null once a binding exists.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class FragmentSoundBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout, so any other root class
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contactSubtitle;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final RelativeLayout itemRingtoneView;

    @NonNull
    public final TextView ringtoneTitle;

    @NonNull
    public final TextView ringtoneView;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final Toolbar toolbar;

    private FragmentSoundBinding(@NonNull LinearLayout rootView, @NonNull TextView contactSubtitle,
            @NonNull View divider, @NonNull ImageView endIcon,
            @NonNull RelativeLayout itemRingtoneView, @NonNull TextView ringtoneTitle,
            @NonNull TextView ringtoneView, @NonNull ImageView startIcon,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contactSubtitle = contactSubtitle;
        this.divider = divider;
        this.endIcon = endIcon;
        this.itemRingtoneView = itemRingtoneView;
        this.ringtoneTitle = ringtoneTitle;
        this.ringtoneView = ringtoneView;
        this.startIcon = startIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the layout root itself and not the parent;
        // the parent only supplies layout params. When attachToParent is true, the root is added
        // by hand and parent must not be null.
        View root = inflater.inflate(R.layout.fragment_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSoundBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Searches run in field order, so when several views are missing, only the earliest one is
        // named. For example, with end_icon and toolbar both absent, the exception names end_icon.
        missingId: {
            id = R.id.contact_subtitle;
            TextView contactSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (contactSubtitle == null) {
                break missingId;
            }

            id = R.id.divider;
            // Typed as a plain View, so a view of any class carrying the divider id passes this
            // check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.end_icon;
            // The generic result is cast on assignment, so a non-ImageView with this id throws
            // ClassCastException rather than reaching the null test.
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.item_ringtone_view;
            RelativeLayout itemRingtoneView = ViewBindings.findChildViewById(rootView, id);
            if (itemRingtoneView == null) {
                break missingId;
            }

            id = R.id.ringtone_title;
            TextView ringtoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (ringtoneTitle == null) {
                break missingId;
            }

            id = R.id.ringtone_view;
            TextView ringtoneView = ViewBindings.findChildViewById(rootView, id);
            if (ringtoneView == null) {
                break missingId;
            }

            id = R.id.start_icon;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when all eight lookups succeeded.
            return new FragmentSoundBinding((LinearLayout) rootView, contactSubtitle, divider,
                    endIcon, itemRingtoneView, ringtoneTitle, ringtoneView, startIcon, toolbar);
        }
        // Turns the id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
