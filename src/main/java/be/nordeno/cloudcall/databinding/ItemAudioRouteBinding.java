/*
 * Holds typed references to the three views of one audio-route list item: two images and a label
 * under a LinearLayout root. inflate builds the item layout, optionally adds it to a parent, and
 * hands the root to bind. bind fetches each child by id and throws a NullPointerException naming
 * the first one not found, so a returned binding always has all three.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;

public final class ItemAudioRouteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewRouteIcon;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final TextView textViewRouteName;

    private ItemAudioRouteBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewRouteIcon, @NonNull ImageView imgSelected,
            @NonNull TextView textViewRouteName) {
        this.rootView = rootView;
        this.imageViewRouteIcon = imageViewRouteIcon;
        this.imgSelected = imgSelected;
        this.textViewRouteName = textViewRouteName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the item's own root; with attach true it would
        // return the parent. If attachToParent is true, parent must be non-null for the addView
        // call below.
        View root = inflater.inflate(R.layout.item_audio_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioRouteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order of the checks decides which id is reported. If both imgSelected and
        // textViewRouteName are missing, the message names imgSelected.
        missingId: {
            id = R.id.imageViewRouteIcon;
            ImageView imageViewRouteIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewRouteIcon == null) {
                break missingId;
            }

            id = R.id.imgSelected;
            ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.textViewRouteName;
            TextView textViewRouteName = ViewBindings.findChildViewById(rootView, id);
            if (textViewRouteName == null) {
                break missingId;
            }

            // The root cast requires the item layout's root to be a LinearLayout, or a
            // ClassCastException is thrown here.
            return new ItemAudioRouteBinding((LinearLayout) rootView, imageViewRouteIcon, imgSelected,
                    textViewRouteName);
        }
        // Turns the id of the first missing view into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
