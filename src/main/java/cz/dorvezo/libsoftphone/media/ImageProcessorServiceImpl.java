/*
 * Compresses an image in the background and reports the outcome through a callback. compressImage
 * queues a job on a MediaProcessExecutor. The job posts, through the handler the executor hands
 * it, either a success carrying the temp file and a derived name, or a failure. The executor is
 * disposed when the service stops.
 */
package cz.dorvezo.libsoftphone.media;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.filestorage.FileUtil;
import cz.dorvezo.libsoftphone.media.compressors.CompressorFileParams;
import cz.dorvezo.libsoftphone.media.compressors.ImageCompressor;
import cz.dorvezo.libsoftphone.media.data.ImageProcessingParamsJNI;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.MediaProcessingResultData;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Service implementing {@link ImageProcessorService}.
 */
public class ImageProcessorServiceImpl extends ServiceImpl<SDKServices.Service> implements ImageProcessorService {
	private final static Log LOG = new Log(ImageProcessorServiceImpl.class);
	private final MediaProcessExecutor mExecutor = new MediaProcessExecutor();

	@Override
	public void onServiceStopped() {
		mExecutor.dispose();
	}

	@Override
	public Disposable compressImage(
			MediaInfoJNI mediaInfo,
			ImageProcessingParamsJNI params,
			OnMediaProcessingResult callback) {
		// The work runs inside the executor's job, and both the success and the failure results go
		// out through handler.post.
		mExecutor.execute(handler -> {
			try {
				ImageCompressor.CompressionParams compressionParams = new ImageCompressor.CompressionParams(params);
				String outputExtension = compressionParams.preferredImageFormat.toExtension();
				// The temp file takes its suffix from the preferred format: if toExtension returns
				// "png", the file ends in ".png".
				File cache = File.createTempFile("compressed_", "." + outputExtension);
				ImageCompressor compressor = new ImageCompressor();
				// The original bytes are copied into the temp file before compress is given both
				// the source file and that temp file.
				FileUtil.copy(new FileInputStream(mediaInfo.sourceDescriptor.path), new FileOutputStream(cache));
				CompressorFileParams compressorFileParams = new CompressorFileParams(new File(mediaInfo.sourceDescriptor.path), cache);
				// The reported name comes from the source path with the compressed format's
				// extension, independent of the random temp file name.
				String outputName = MediaUtil.generateFilenameWithExtension(mediaInfo.sourceDescriptor.path, outputExtension);
				compressor.compress(compressorFileParams, compressionParams);
				handler.post(() -> callback.onResult(MediaProcessingResultData.success(cache, outputName)));
			} catch (Exception e) {
				LOG.error("Failed to compress image %s", e);
				handler.post(() -> callback.onResult(MediaProcessingResultData.failure()));
			}
		});

		// The returned disposable runs an empty action, and the queued job proceeds either way.
		return Disposable.fromRunnable(() -> {});
	}

	@Override
	public void acquireDependencies(ServiceResolver<SDKServices.Service> resolver) {
	}
}
