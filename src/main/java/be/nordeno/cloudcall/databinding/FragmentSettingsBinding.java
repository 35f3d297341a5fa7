/*
 * Holds typed references to the views of the settings fragment layout. Either inflate overload
 * builds that layout and hands its root to bind. bind looks up ten child views by id in a fixed
 * order and builds the binding only when every one is found. If one is absent, the lookup stops
 * there and throws a NullPointerException naming that id, so no binding with a null field can
 * exist. All fields are final and set once in the private constructor, and getRoot returns the
 * layout root.
 */
package be.nordeno.cloudcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.nordeno.cloudcall.R;
import be.nordeno.cloudcall.main.ui.widget.SettingsItemView;
import be.nordeno.cloudcall.widget.ProgressView;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Layout root; bind casts the view it receives to ConstraintLayout, so a layout whose root is
     * another class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SettingsItemView account;

    @NonNull
    public final SettingsItemView appLogs;

    @NonNull
    public final SettingsItemView callingMode;

    @NonNull
    public final SettingsItemView helpdesk;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final SettingsItemView numbers;

    @NonNull
    public final SettingsItemView preferences;

    @NonNull
    public final ProgressView progressbar;

    @NonNull
    public final SettingsItemView settingsPbx;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only caller, and it passes only views it has already checked for
     * null.
     */
    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SettingsItemView account,
            @NonNull SettingsItemView appLogs, @NonNull SettingsItemView callingMode,
            @NonNull SettingsItemView helpdesk, @NonNull LinearLayoutCompat linearLayout,
            @NonNull SettingsItemView numbers, @NonNull SettingsItemView preferences,
            @NonNull ProgressView progressbar, @NonNull SettingsItemView settingsPbx,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.account = account;
        this.appLogs = appLogs;
        this.callingMode = callingMode;
        this.helpdesk = helpdesk;
        this.linearLayout = linearLayout;
        this.numbers = numbers;
        this.preferences = preferences;
        this.progressbar = progressbar;
        this.settingsPbx = settingsPbx;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params from a container, and the
        // root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attach is always false. That way inflate returns the layout's own root; with attach true
        // it would return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its search, so a break reaches the throw with that id still
        // set. For example, if account is found but app_logs is not, id is R.id.app_logs, and
        // helpdesk and the views after it are never searched.
        missingId: {
            id = R.id.account;
            // findChildViewById returns null when no view under rootView has this id. Its generic
            // result is cast to the declared type on assignment, so a view of another class with
            // this id fails with ClassCastException instead.
            SettingsItemView account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = R.id.app_logs;
            SettingsItemView appLogs = ViewBindings.findChildViewById(rootView, id);
            if (appLogs == null) {
                break missingId;
            }

            id = R.id.calling_mode;
            SettingsItemView callingMode = ViewBindings.findChildViewById(rootView, id);
            if (callingMode == null) {
                break missingId;
            }

            id = R.id.helpdesk;
            SettingsItemView helpdesk = ViewBindings.findChildViewById(rootView, id);
            if (helpdesk == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.numbers;
            SettingsItemView numbers = ViewBindings.findChildViewById(rootView, id);
            if (numbers == null) {
                break missingId;
            }

            id = R.id.preferences;
            SettingsItemView preferences = ViewBindings.findChildViewById(rootView, id);
            if (preferences == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.settings_pbx;
            SettingsItemView settingsPbx = ViewBindings.findChildViewById(rootView, id);
            if (settingsPbx == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all ten lookups return non-null; the root cast happens last,
            // after the children are checked.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, account, appLogs,
                    callingMode, helpdesk, linearLayout, numbers, preferences, progressbar,
                    settingsPbx, toolbar);
        }
        // getResourceName turns the integer id into its qualified resource name, so the message
        // shows the layout's id name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never get a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
