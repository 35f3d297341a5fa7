/*
 * Builds a JPEG thumbnail from a media file in the background and reports it through a callback. A
 * MediaMetadataRetriever reads the frame chosen by getFrameAtTime. An oversized frame is resized
 * to the requested bounds and saved to a temp file, and a success with a derived name is posted. A
 * missing frame or any exception posts a failure instead, and the retriever is released in every
 * case.
 */
package cz.dorvezo.libsoftphone.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.filestorage.FileUtil;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.MediaProcessingResultData;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.media.data.ThumbnailParamsJNI;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.io.File;
import java.io.IOException;

public class ThumbnailProcessorServiceImpl extends ServiceImpl<SDKServices.Service> implements ThumbnailProcessorService {
	private final static Log LOG = new Log(ThumbnailProcessorServiceImpl.class);

	private final MediaProcessExecutor mExecutor = new MediaProcessExecutor();

	@Override
	public void onServiceStopped() {
		mExecutor.dispose();
	}

	@Override
	public Disposable generateThumbnail(
			MediaInfoJNI mediaInfo,
			ThumbnailParamsJNI params,
			OnMediaProcessingResult callback) {
		mExecutor.execute(handler -> {
			// Declared outside the try so the finally block can release it even when setDataSource
			// throws.
			MediaMetadataRetriever mmr = null;
			try {
				mmr = new MediaMetadataRetriever();
				mmr.setDataSource(mediaInfo.sourceDescriptor.path);
				Bitmap frame = mmr.getFrameAtTime();

				// With no frame, the job posts a failure and returns early; the finally block
				// still releases the retriever.
				if (frame == null) {
					LOG.error("Failed to generate thumbnail %s");
					handler.post(() -> callback.onResult(MediaProcessingResultData.failure()));
					return;
				}

				// The frame is resized only when a side exceeds its limit, and then to exactly
				// params.width by params.height without keeping the aspect ratio. With limits of
				// 320x240, a 1920x1080 frame becomes 320x240, a 100x500 frame also becomes
				// 320x240, and a 200x100 frame is left untouched.
				if ((frame.getHeight() > params.height) ||
						(frame.getWidth() > params.width)) {
					frame = Bitmap.createScaledBitmap(frame, params.width, params.height, true);
				}

				// The temp name and the reported filename both use the jpg extension for the saved
				// bitmap.
				File cache = File.createTempFile("thumbnail_", ".jpg");
				FileUtil.savePhoto(frame, cache);

				String filename =  MediaUtil.generateFilenameWithExtension(mediaInfo.sourceDescriptor.path, "jpg");
				handler.post(() -> callback.onResult(MediaProcessingResultData.success(cache, filename)));
			} catch (Exception e) {
				LOG.error("Failed to generate thumbnail %s", e);
				handler.post(() -> callback.onResult(MediaProcessingResultData.failure()));
			} finally {
				if (mmr != null) {
					// The release failure is caught so it is only logged and does not replace the
					// result already posted.
					try {
						mmr.release();
					} catch (IOException e) {
						LOG.error("Failed to close mediaMetadataRetriever %s", e);
					}
				}
			}
		});

		// The returned disposable runs an empty action, and the queued job proceeds either way.
		return Disposable.fromRunnable(() -> {});
	}

	@Override
	public void acquireDependencies(ServiceResolver<SDKServices.Service> resolver) {
	}
}
