package cz.dorvezo.libsoftphone.internal.util;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cz.dorvezo.ali.Log;

import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Reads the app standby bucket and its history. Every failure path falls back to EXEMPTED or to an
 * empty list.
 */
public final class StandbyBucketUtil {
	private static final Log LOG = new Log(StandbyBucketUtil.class);

	/**
	 * "Effectively, the less the user interacts with a given app and the more crashes and ANRs its processes have, the
	 * lower the standby bucket they get placed into. An app with lower standby bucket will have more restrictions imposed
	 * on the behavior of its background work, such as jobs, alarms and network. When the standby bucket falls into
	 * restricted, user is no longer able to acquire any wakelock."
	 */
	public enum StandbyBucket {
		// Comparisons use the bucket value, higher means more restricted
		EXEMPTED(5),
		ACTIVE(getStandbyBucketConstantOrElse(Build.VERSION_CODES.P, () -> UsageStatsManager.STANDBY_BUCKET_ACTIVE, 10)),
		WORKING_SET(getStandbyBucketConstantOrElse(Build.VERSION_CODES.P, () -> UsageStatsManager.STANDBY_BUCKET_WORKING_SET, 20)),
		FREQUENT(getStandbyBucketConstantOrElse(Build.VERSION_CODES.P, () -> UsageStatsManager.STANDBY_BUCKET_FREQUENT, 30)),
		RARE(getStandbyBucketConstantOrElse(Build.VERSION_CODES.P, () -> UsageStatsManager.STANDBY_BUCKET_RARE, 40)),
		/**
		 * RESTRICTED needs SDK 30, while the other platform constants need SDK 28. Below those
		 * levels the fixed fallback values are used.
		 */
		RESTRICTED(getStandbyBucketConstantOrElse(Build.VERSION_CODES.R, () -> UsageStatsManager.STANDBY_BUCKET_RESTRICTED, 50)),
		/**
		 * Below SDK 30, RESTRICTED falls back to 50, the same value as NEVER. fromValue(50) then
		 * returns RESTRICTED because it comes first in declaration order.
		 */
		NEVER(50),
		;

		/**
		 * The platform constant is read only when SDK_INT is at least sdkVersion. Otherwise
		 * defaultValue is returned.
		 */
		private static int getStandbyBucketConstantOrElse(int sdkVersion, Supplier<Integer> supplier, int defaultValue) {
			if (Build.VERSION.SDK_INT >= sdkVersion) {
				return supplier.get();
			}
			return defaultValue;
		}

		private final int mValue;

		StandbyBucket(int value) {
			mValue = value;
		}

		@TargetApi(Build.VERSION_CODES.P)
		public int getValue() {
			return mValue;
		}

		/**
		 * This comparison is strict, so equal buckets are not less restricted.
		 */
		public boolean isLessRestrictedThan(StandbyBucket other) {
			return this.getValue() < other.getValue();
		}

		/**
		 * This comparison is inclusive, so RESTRICTED counts as the same or worse than itself.
		 */
		public boolean isSameOrWorseThan(StandbyBucket other) {
			return this.getValue() >= other.getValue();
		}

		@TargetApi(Build.VERSION_CODES.P)
		public static StandbyBucket fromValue(int value) {
			for (StandbyBucket bucket : StandbyBucket.values()) {
				if (bucket.getValue() == value) {
					return bucket;
				}
			}
			throw new IllegalArgumentException("Unknown standby bucket value: " + value);
		}

		@TargetApi(Build.VERSION_CODES.P)
		public static Optional<StandbyBucket> tryFromValue(int value) {
			try {
				return Optional.of(StandbyBucket.fromValue(value));
			} catch (IllegalArgumentException e) {
				LOG.error("Unknown standby bucket value: " + value, e);
			}
			return Optional.empty();
		}
	}

	public interface StandbyBucketHistoryEntry {
		Instant getTimestamp();
		StandbyBucket getBucket();

		static StandbyBucketHistoryEntry of(Instant timestamp, StandbyBucket bucket) {
			return new StandbyBucketHistoryEntry() {
				@Override
				public Instant getTimestamp() {
					return timestamp;
				}

				@Override
				public StandbyBucket getBucket() {
					return bucket;
				}
			};
		}
	}

	private StandbyBucketUtil() {

	}

	/**
	 * Get the current app standby bucket. If not available, return EXEMPTED. This is usually meant on Android that doesn't
	 * support the standby bucket feature because it means we are not being throttled.
	 * @param context context
	 * @return returns the standby bucket
	 */
	public static StandbyBucket getStandbyBucket(@NonNull Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return StandbyBucket.EXEMPTED;
		}

		UsageStatsManager usageStatsManager = ContextCompat.getSystemService(context, UsageStatsManager.class);
		if (usageStatsManager == null) {
			return StandbyBucket.EXEMPTED;
		}

		// An unmapped bucket value or any exception also yields EXEMPTED, so callers never get an
		// exception from here.
		try {
			int appStandByBucket = usageStatsManager.getAppStandbyBucket();
			Optional<StandbyBucket> standbyBucket = StandbyBucket.tryFromValue(appStandByBucket);
			if (standbyBucket.isPresent()) {
				return standbyBucket.get();
			}
		} catch (Exception e) {
			LOG.error("Failed to get app standby bucket", e);
		}

		return StandbyBucket.EXEMPTED;
	}

	/**
	 * Get the app standby bucket history.
	 * @param context context
	 * @param begin the beginning of the time range
	 * @param end the end of the time range
	 * @return returns the standby bucket history
	 */
	@NonNull
	public static List<StandbyBucketHistoryEntry> getStandbyBucketHistory(@NonNull Context context, @NonNull Instant begin, @NonNull Instant end) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return new ArrayList<>();
		}

		UsageStatsManager usageStatsManager = ContextCompat.getSystemService(context, UsageStatsManager.class);
		if (usageStatsManager == null) {
			return new ArrayList<>();
		}

		try {
			UsageEvents usageEvents = usageStatsManager.queryEventsForSelf(begin.toEpochMilli(), end.toEpochMilli());
			if (usageEvents == null) {
				LOG.warning("No usage events, we are asking too early");
				return new ArrayList<>();
			}
			ArrayList<StandbyBucketHistoryEntry> standbyBucketHistoryEntries = new ArrayList<>();
			// A single Event is reused, and getNextEvent overwrites it each time. The ifPresent
			// lambda runs synchronously, so it reads the timestamp before the next overwrite.
			UsageEvents.Event event = new UsageEvents.Event();
			while (usageEvents.hasNextEvent()) {
				usageEvents.getNextEvent(event);
				// Only bucket-change events are kept. Values that do not map are dropped after
				// tryFromValue logs them.
				if (event.getEventType() == UsageEvents.Event.STANDBY_BUCKET_CHANGED) {
					StandbyBucket.tryFromValue(event.getAppStandbyBucket()).ifPresent(bucket -> {
						standbyBucketHistoryEntries.add(StandbyBucketHistoryEntry.of(Instant.ofEpochMilli(event.getTimeStamp()), bucket));
					});
				}
			}
			return standbyBucketHistoryEntries;
		} catch (Exception e) {
			LOG.error("Failed to get app standby bucket history", e);
		}

		return new ArrayList<>();
	}

	public static void logCurrentStandbyBucket(@NonNull Context context, boolean logHistory) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
			// Only log this on Android 12 and later.
			return;
		}

		StandbyBucket standbyBucket = getStandbyBucket(context);

		LOG.debug("Current standby bucket: " + standbyBucket);
		// NEVER counts here too. At this level the history is logged whatever logHistory says.
		if (standbyBucket.isSameOrWorseThan(StandbyBucket.RESTRICTED)) {
			LOG.error("Current standby bucket is RESTRICTED or worse!\nWe are doomed!");

			logLast10Minutes(context);
		} else if (logHistory) {
			logLast10Minutes(context);
		}
	}

	public static void logLast10Minutes(@NonNull Context context) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
			return;
		}

		Instant now = Instant.now();
		// The window ends now and starts 10 × 60 000 = 600 000 ms earlier.
		List<StandbyBucketHistoryEntry> standbyBucketHistory = getStandbyBucketHistory(context, now.minus(Duration.ofMinutes(10)), now);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Standby bucket history (last 10 minutes):\n");
		standbyBucketHistory.forEach(entry -> {
			stringBuilder.append("at ");
			stringBuilder.append(entry.getTimestamp());
			stringBuilder.append(": ");
			stringBuilder.append(entry.getBucket());
		});
		LOG.info(stringBuilder.toString());
	}
}
