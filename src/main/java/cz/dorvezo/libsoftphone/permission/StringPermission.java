/*
 * Wraps several permission strings as a single Permission, normalized to distinct, sorted,
 * non-empty entries so that equals and hashCode do not depend on input order or duplicates. Its
 * status combines the per-string PermissionAPI checks. A request issues one PermissionAPI.request
 * per string and collects the statuses into an AggregatePermissionResult, which is delivered once
 * every string has answered.
 */
package cz.dorvezo.libsoftphone.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;

import java.util.Objects;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static cz.dorvezo.libsoftphone.permission.Permission.Status.DeniedForNow;
import static cz.dorvezo.libsoftphone.permission.Permission.Status.DeniedPermanently;
import static cz.dorvezo.libsoftphone.permission.Permission.Status.Granted;

class StringPermission implements Permission {
    private static final Log LOG = new Log(StringPermission.class);

    @NonNull
    private final List<String> mPermissionStrings;

    /**
     *
     * @param permissions The list of permission strings to wrap
     * @throws IllegalArgumentException if there is no non-empty permission string.
     */
    public StringPermission(
            @NonNull List<String> permissions) {
        // For example, ["b", null, "", "a", "b"] becomes ["a", "b"].
        mPermissionStrings = permissions.stream().filter(p -> p != null && !p.isEmpty())
                .distinct().sorted().collect(Collectors.toList());
        if (mPermissionStrings.isEmpty()) {
            throw new IllegalArgumentException("There should be at least one non-empty permission argument!");
        }
    }

    @NonNull
    @Override
    final public String[] getPermissionStrings() {
        // Returns a new array on each call, so changing it does not affect this object.
        return mPermissionStrings.toArray(new String[0]);
    }

    @Override
    public boolean isGranted() {
        return Granted == checkCurrentStatus();
    }

    @Override
    public Status checkCurrentStatus() {
        // Only the missing strings decide the denial kind; for example, if only RECORD_AUDIO is
        // missing on a one-time-permission SDK, the result is DeniedForNow.
        List<String> missingPermissionStrings = mPermissionStrings.stream()
                .filter(p -> !PermissionAPI.check(p)).collect(Collectors.toList());
        if (missingPermissionStrings.isEmpty()) {
            return Granted;
        }
        if (missingPermissionStrings.stream().allMatch(PermissionAPI::isOneTimePermission)) {
            return DeniedForNow;
        }
        @Nullable Context context = AndroidUtil.getContext();
        if (!(context instanceof Activity)) {
            LOG.warning("There is no Activity context available, permission will be considered DeniedForNow.");
            return DeniedForNow;
        }
        // A single missing string without a rationale makes the whole set DeniedPermanently.
        return missingPermissionStrings.stream().anyMatch(perm -> !Permission.shouldShowPermissionRationale(perm, (Activity) context)) ?
                DeniedPermanently : DeniedForNow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StringPermission)) return false;
        StringPermission other = (StringPermission) obj;
        // A plain list comparison is enough because both lists are distinct and sorted.
        return mPermissionStrings.equals(other.mPermissionStrings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPermissionStrings);
    }

    @Override
    public String toString() {
        return mPermissionStrings.stream().collect(
                Collectors.joining(", ", "StringPermission[", "]"));
    }

    @Override
    public void request(@Nullable final OnPermissionResult callback) {
        final AggregatePermissionResult.Builder resultBuilder =
                new AggregatePermissionResult.Builder();
        final Set<String> receivedPermissionSet = new HashSet<>();
        // Already granted strings answer synchronously inside this loop; the others answer later
        // from the batched request.
        for (final String permission : mPermissionStrings) {
            PermissionAPI.request(permission, status -> {
                resultBuilder.add(permission, status);
                receivedPermissionSet.add(permission);
                // The set counts each string once, so with distinct strings the sizes match only
                // after every string has answered; with a null callback the requests are still
                // made.
                if (receivedPermissionSet.size() == mPermissionStrings.size() && callback != null) {
                    callback.onPermission(resultBuilder.build());
                }
            });
        }
    }

    @Override
    public boolean contains(String permission) {
        return mPermissionStrings.contains(permission);
    }
}
