// Stand-in for the native softphone SDK (its permission layer): the statuses of several
// permissions; granted when all are.
package cz.dorvezo.libsoftphone.permission;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AggregatePermissionResult {
    private final Map<String, Permission.Status> mStatuses;

    private AggregatePermissionResult(Map<String, Permission.Status> statuses) {
        mStatuses = Collections.unmodifiableMap(statuses);
    }

    public static final class Builder {
        private final Map<String, Permission.Status> mStatuses = new LinkedHashMap<>();

        public Builder add(String permission, Permission.Status status) {
            mStatuses.put(permission, status);
            return this;
        }

        public AggregatePermissionResult build() {
            return new AggregatePermissionResult(new LinkedHashMap<>(mStatuses));
        }
    }
}
