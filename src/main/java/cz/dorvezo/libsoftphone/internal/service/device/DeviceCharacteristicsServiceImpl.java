/*
 * Decides whether the device should be treated as a phone or a tablet. A stored user override
 * wins; otherwise the hardware detector's results for both types are ranked, and phone is the
 * fallback. The storage and the detector are created in onServiceStarted, from injected suppliers
 * if they are set or from the default create calls if not. So the setters must be called before
 * start, and the resolve, override and tracking methods only after it. Storage is held as an
 * Eventual, so resolution and override writes run once it has a value.
 */
package cz.dorvezo.libsoftphone.internal.service.device;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.ref.Eventual;
import cz.dorvezo.libsoftphone.support.SDKServices;
import cz.dorvezo.libsoftphone.tracking.TrackingService;
import cz.dorvezo.libsoftphone.tracking.TrackingType;

import java.util.function.Supplier;

public class DeviceCharacteristicsServiceImpl extends ServiceImpl<SDKServices.Service>
		implements DeviceCharacteristicsService {
	private static final Log LOG = new Log(DeviceCharacteristicsServiceImpl.class);

	/**
	 * Optional supplier that replaces UserDeviceTypeSelectionStorage.create; while it is null the
	 * default is used.
	 */
	private Supplier<Eventual<UserDeviceTypeSelectionStorage>> mDeviceCharacteristicsStorageFactory;
	private Supplier<HardwareDeviceDetector> mHardwareDeviceDetectorFactory;

	private Eventual<UserDeviceTypeSelectionStorage> mDeviceCharacteristicsStorage;
	private HardwareDeviceDetector mHardwareDeviceDetector;

	@Override
	public void acquireDependencies(ServiceResolver<SDKServices.Service> serviceResolver) {

	}

	/**
	 * Read only in onServiceStarted, so setting this after start does not replace storage that
	 * already exists.
	 */
	public void setDeviceCharacteristicsStorageFactory(
			Supplier<Eventual<UserDeviceTypeSelectionStorage>> deviceCharacteristicsStorageFactory) {
		mDeviceCharacteristicsStorageFactory = deviceCharacteristicsStorageFactory;
	}

	/**
	 * Same rule as the storage factory: it takes effect only if set before onServiceStarted.
	 */
	public void setHardwareDeviceDetectorFactory(
			Supplier<HardwareDeviceDetector> hardwareDeviceDetectorFactory) {
		mHardwareDeviceDetectorFactory = hardwareDeviceDetectorFactory;
	}

	private Eventual<UserDeviceTypeSelectionStorage> createDeviceCharacteristicsStorageProvider() {
		if (mDeviceCharacteristicsStorageFactory != null) {
			return mDeviceCharacteristicsStorageFactory.get();
		}

		return UserDeviceTypeSelectionStorage.create(this);
	}

	private HardwareDeviceDetector createHardwareDeviceDetector() {
		if (mHardwareDeviceDetectorFactory != null) {
			return mHardwareDeviceDetectorFactory.get();
		}

		return HardwareDeviceDetector.create(this);
	}

	@Override
	public void onServiceStarted() {
		// Both collaborators are assigned only here, so every public method below needs the
		// service to have started first.
		mDeviceCharacteristicsStorage = createDeviceCharacteristicsStorageProvider();
		mHardwareDeviceDetector = createHardwareDeviceDetector();
	}

	@Override
	public Eventual<ResolvedDeviceType> resolveDeviceType() {
		// map defers the decision until the storage has a value and returns the resolved type as
		// an Eventual.
		return mDeviceCharacteristicsStorage.map(characteristicsStorage -> {
			UserDeviceTypeSelectionStorage.StoredDeviceType userSetDeviceType = characteristicsStorage.getUserSetDeviceType();

			// An override of either kind skips hardware detection entirely; any other stored
			// value, such as Unselected, falls through to it.
			if (userSetDeviceType == UserDeviceTypeSelectionStorage.StoredDeviceType.Tablet) {
				LOG.info("User set device type to tablet");
				return ResolvedDeviceType.Tablet;
			}

			if (userSetDeviceType == UserDeviceTypeSelectionStorage.StoredDeviceType.Phone) {
				LOG.info("User set device type to phone");
				return ResolvedDeviceType.Phone;
			}

			// Both types are probed before ranking so that a certain result for either one beats a
			// possible result for the other.
			HardwareDeviceDetector.DetectionResult tabletDetectionResult =
					mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Tablet);
			HardwareDeviceDetector.DetectionResult phoneDetectionResult =
					mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Phone);

			// The ranking is Detected phone, Detected tablet, PossiblyDetected phone,
			// PossiblyDetected tablet, then Phone. For example, phone PossiblyDetected with tablet
			// Detected gives Tablet.
			if (phoneDetectionResult == HardwareDeviceDetector.DetectionResult.Detected) {
				LOG.info("Detected phone");
				return ResolvedDeviceType.Phone;
			}

			if (tabletDetectionResult == HardwareDeviceDetector.DetectionResult.Detected) {
				LOG.info("Detected tablet");
				return ResolvedDeviceType.Tablet;
			}

			if (phoneDetectionResult == HardwareDeviceDetector.DetectionResult.PossiblyDetected) {
				LOG.info("Probably phone");
				return ResolvedDeviceType.ProbablyPhone;
			}

			if (tabletDetectionResult == HardwareDeviceDetector.DetectionResult.PossiblyDetected) {
				LOG.info("Probably tablet");
				return ResolvedDeviceType.ProbablyTablet;
			}

			// Reached when neither result is Detected or PossiblyDetected.
			LOG.warning("Unable to detect device type, defaulting to phone");
			return ResolvedDeviceType.Phone;
		});
	}

	@Override
	public void setUserOverride(UserSetDeviceType deviceType) {
		// The write is applied once storage has a value; any argument other than Phone, including
		// null, is stored as Tablet.
		mDeviceCharacteristicsStorage.onValue(characteristicsStorage -> {
			if (deviceType == UserSetDeviceType.Phone) {
				characteristicsStorage.setUserSetDeviceType(UserDeviceTypeSelectionStorage.StoredDeviceType.Phone);
			}
			else {
				characteristicsStorage.setUserSetDeviceType(UserDeviceTypeSelectionStorage.StoredDeviceType.Tablet);
			}
		});
	}

	@Override
	public void clearUserOverride() {
		mDeviceCharacteristicsStorage.onValue(characteristicsStorage -> {
			// Storing Unselected makes resolveDeviceType fall back to hardware detection.
			characteristicsStorage.setUserSetDeviceType(UserDeviceTypeSelectionStorage.StoredDeviceType.Unselected);
		});
	}

	@Override
	public void reportDeviceTypeToTracking() {
		HardwareDeviceDetector.DetectionResult phoneDR =
				mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Phone);
		HardwareDeviceDetector.DetectionResult tabletDR =
				mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Tablet);

		// If either result is certain the method ends, so only uncertain detections are reported.
		if (phoneDR.areWeCertain() || tabletDR.areWeCertain()) {
			return;
		}

		TrackingService.Data data = new TrackingService.Data(TrackingType.Event, "device_type");

		// Hardware descriptor entries are added first, followed by both raw detection result
		// names.
		HardwareDeviceDescriptor.forThisDevice().toMap().forEach(data::addDetail);
		data.addDetail("detection_phone_result", phoneDR.name());
		data.addDetail("detection_tablet_result", tabletDR.name());

		// If the mapped Eventual has no value at this point, "unknown" is recorded instead of
		// waiting for one.
		Eventual<ResolvedDeviceType> resolvedEvt = resolveDeviceType();
		if (resolvedEvt.hasValue()) {
			data.addDetail("resolved_device_type", resolvedEvt.get().name());
		}
		else {
			data.addDetail("resolved_device_type", "unknown");
		}

		SDKServices.get(TrackingService.class).submitData(data);
	}
}
