package cz.dorvezo.libsoftphone.media.compressors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.libsoftphone.filestorage.FileUtil;
import cz.dorvezo.libsoftphone.internal.MediaType;
import cz.dorvezo.libsoftphone.media.BitmapRotator;
import cz.dorvezo.libsoftphone.media.data.ImageCompressionFormat;
import cz.dorvezo.libsoftphone.media.data.ImageProcessingParamsJNI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A utility class for compressing images of different formats.
 */
public class ImageCompressor {

	/**
	 * Compression parameters for the image compressor.
	 */
	public static class CompressionParams {
		/**
		 * Supported image formats for compression
		 */
		public enum PreferredImageFormat {
			JPEG,
			WEBP;

			/**
			 * Returns the file extension of the image file for the format.
			 *
			 * @return the file extension of the image file.
			 */
			public String toExtension() {
				switch (this) {
					case JPEG:
						return "jpg";
					case WEBP:
						return "webp";
					default:
						throw new IllegalArgumentException("Unsupported image format: " + this);
				}
			}

			/**
			 * Only the first listed format is used. An empty list falls back to JPEG.
			 */
			private static PreferredImageFormat fromJNIList(ImageCompressionFormat[] listFormat) {
				if (listFormat.length > 0) {
					return fromJNIEnum(listFormat[0]);
				} else {
					return JPEG;
				}
			}

			/**
			 * Null or empty input falls back to JPEG. Only the first comma-separated entry counts,
			 * so an unsupported first entry throws even if a later one is supported, e.g.
			 * "png,webp".
			 */
			private static PreferredImageFormat fromPriorityListString(String listFormat) {
				if (listFormat == null || listFormat.isEmpty()) {
					return JPEG;
				}

				String[] formats = listFormat.split(",");
				if (formats.length > 0) {
					return fromString(formats[0]);
				} else {
					return JPEG;
				}
			}

			/**
			 * Matching ignores case and surrounding spaces, so " WEBP " gives WEBP. Only "jpeg"
			 * and "webp" are accepted; "jpg" is not.
			 */
			private static PreferredImageFormat fromString(@NonNull String str) {
				switch (str.toLowerCase().trim()) {
					case "jpeg":
						return JPEG;
					case "webp":
						return WEBP;
					default:
						throw new IllegalArgumentException("Unsupported image format: " + str);
				}
			}

			private static PreferredImageFormat fromJNIEnum(@NonNull ImageCompressionFormat jniEnum) {
				switch (jniEnum) {
					case JPEG:
						return JPEG;
					case WEBP:
						return WEBP;
					default:
						throw new IllegalArgumentException("Unsupported image format: " + jniEnum);
				}
			}
		}

		/**
		 * Target max size of the output file.
		 */
		public int maxSizeBytes;
		/**
		 * Target max resolution, in pixels, of the output image.
		 */
		public int maxResolution;
		/**
		 * The output image aspect ratio.
		 */
		public double baseRatio;
		/**
		 * Target quality of the image compression.
		 */
		public int quality;
		/**
		 * Target format of the compressed image.
		 */
		public PreferredImageFormat preferredImageFormat;

		/**
		 * Creates an instance of CompressionParams from jni parameters.
		 *
		 * @param jniParams jni parameters.
		 */
		public CompressionParams(ImageProcessingParamsJNI jniParams) {
			// Converts kilobytes to bytes, e.g. 500 gives 512000.
			maxSizeBytes = jniParams.maxSizeKb * 1024;
			// Orientation is dropped: the longer side becomes the limit and the side ratio becomes
			// baseRatio, e.g. 1920x1080 gives maxResolution 1920 and baseRatio about 1.78.
			maxResolution = Math.max(jniParams.width, jniParams.height);
			baseRatio = (double) maxResolution / (double) Math.min(jniParams.width, jniParams.height);
			quality = jniParams.imageQuality;
			preferredImageFormat = PreferredImageFormat.fromJNIList(jniParams.formats);
		}

		/**
		 * Creates an instance of CompressionParams.
		 *
		 * @param maxSizeBytes      target max size of the output file.
		 * @param maxResolution     target max resolution, in pixels, of the output image.
		 * @param imagePriorityList comma-separated list of formats; the first one is used when compressing the image.
		 */
		public CompressionParams(int maxSizeBytes, int maxResolution, String imagePriorityList) {
			this.maxSizeBytes = maxSizeBytes;
			this.maxResolution = maxResolution;
			// With no width and height given, a fixed 3:2 side ratio and full quality are used.
			this.baseRatio = 1.5;
			this.quality = 100;
			this.preferredImageFormat = PreferredImageFormat.fromPriorityListString(imagePriorityList);
		}

	}

	/**
	 * Compresses the image at CompressorFileParams#sourceFile based on the compression params and saves the result to
	 * CompressorFileParams#resultFile.
	 *
	 * @param fileParams        the params representing the input and output files.
	 * @param imageCompressionParams the image compression parameters.
	 *
	 * @exception RuntimeException If the input file is not an image or if the compression failed.
	 */
	public void compress(CompressorFileParams fileParams, CompressionParams imageCompressionParams) throws Exception {
		String sourceFileName = fileParams.sourceFile.getName();
		String extension = FileUtil.getFileExtension(sourceFileName);
		// The MIME check runs only when the name has an extension. A file without one goes
		// straight to decoding, which throws if it is not an image.
		if (!TextUtils.isEmpty(extension)) {
			String mimeType = FileUtil.getMimeType(sourceFileName);
			MediaType mediaType = MediaType.fromMimeType(mimeType);
			if (mediaType != MediaType.IMAGE) {
				throw new IllegalArgumentException("Input file is not an image!");
			}
		}

		compressImageFile(fileParams, imageCompressionParams);
	}

	/**
	 * The core image compression algorithm.
	 */
	private void compressImageFile(CompressorFileParams fileParams, CompressionParams imageCompressionParams) throws Exception {
		// Starts as the source file size and is replaced by the encoded size once the resolution
		// step produces output, so the size check tests the bytes that would be written.
		long currentSize = fileParams.sourceFile.length();
		CompressImageData compressData = null;
		try {
			compressData = new CompressImageData(fileParams.sourceFile, imageCompressionParams);
			// A maxResolution of 0 or less skips scaling.
			if (compressData.params.maxResolution > 0) {
				compressData = compressImageResolution(compressData);
				if (compressData.imageStream != null) {	// compressData.imageStream is always the latest data for file size
					currentSize = compressData.imageStream.size();
				}
			}

			// If compressData.imageStream == null, compression is not needed and currentSize is correct

			if (compressData.params.maxSizeBytes > 0 && compressData.params.maxSizeBytes < currentSize) {
				// Runs only when a positive limit is exceeded; a limit of 0 or less disables it.
				compressData = compressImageFileSize(compressData);
			}
			// If neither step produced a stream, nothing is written and the result file is left as
			// it was.
			saveCompressionResult(fileParams.resultFile, compressData);
		}
		finally {
			// Each step closes the data it replaces, so only the last instance is released here.
			if (compressData != null) {
				compressData.close(); // Auto release compressData resources
			}
		}
	}

	/**
	 * Decodes the image file and compresses it by resolution,
	 * returning a compression data object.
	 */
	private CompressImageData compressImageResolution(CompressImageData compressData) throws Exception {
		// Decode image resolution
		InputStream inputStream = new FileInputStream(compressData.imageFile);
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
		inputStream.close();

		if (decodedBitmap == null) {
			throw new IllegalStateException("Could not decode image at: " + compressData.imageFile);
		}

		// Calculate scale factor for bitmap and create scaled target bitmap
		double imageRatio = (double) Math.max(bitmapOptions.outWidth, bitmapOptions.outHeight) / (double) Math.min(bitmapOptions.outWidth, bitmapOptions.outHeight);
		// Skip if resolution is already satisfied,
		if (Math.max(bitmapOptions.outWidth, bitmapOptions.outHeight) <= (compressData.params.maxResolution * compressData.params.baseRatio)
				&& Math.min(bitmapOptions.outWidth, bitmapOptions.outHeight) <= compressData.params.maxResolution) {
			// The image is kept as is when its longer side is at most maxResolution * baseRatio
			// and its shorter side is at most maxResolution. Then imageStream stays null. For
			// example, with 1000 and 1.5, 1400x900 is kept and 1600x900 is scaled.
			return compressData; // No need to process compression
		}

		// Both sides are divided by the same factor, so the aspect ratio is preserved.
		double scaleFactor = computeScaleFactor(imageRatio, Math.max(bitmapOptions.outWidth, bitmapOptions.outHeight), compressData.params);
		// Sizes are truncated to whole pixels, so a side may end up one pixel under the target.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, (int) (bitmapOptions.outWidth / scaleFactor), (int) (bitmapOptions.outHeight / scaleFactor), true);

		// Input stream is always closed after the bitmap is decoded
		compressData.close(); // release previous data before processing

		return doCompressionByResolution(compressData, scaledBitmap);
	}

	/**
	 * Performs compression by resolution on a scaled bitmap image, returning a new CompressImageData with the bitmap.
	 */
	private CompressImageData doCompressionByResolution(CompressImageData compressData, Bitmap scaledBitmap) {
		Bitmap rotatedBitmap;
		ByteArrayOutputStream byteArrayOutputStream;
		try {
			try (InputStream orientationStream = new FileInputStream(compressData.imageFile)) {
				rotatedBitmap = BitmapRotator.getRotatedBitmap(orientationStream, scaledBitmap);
			}
			byteArrayOutputStream = new ByteArrayOutputStream();

			// Compress the bitmap by resolution into a stream
			Bitmap.CompressFormat compressFormat = getPreferredCompressFormat(compressData.params);

			// Rejecting a null or failed result here means the returned data always holds both a
			// bitmap and a stream.
			if (rotatedBitmap == null) {
				throw new IllegalStateException("Could not rotate image at: " + compressData.imageFile);
			} else if (!rotatedBitmap.compress(compressFormat, compressData.params.quality, byteArrayOutputStream)) {
				throw new IllegalStateException("Failed not compress image at: " + compressData.imageFile);
			}
		}
		catch (IOException e) {
			throw new IllegalStateException("Could not rotate image at: " + compressData.imageFile);
		}

		// The new instance owns rotatedBitmap and the stream; the caller must close it.
		return new CompressImageData(compressData.imageFile, compressData.params, rotatedBitmap, byteArrayOutputStream);
	}

	/**
	 * Computes a scale factor for an image based on its ratio, its original resolution, and the max scale.
	 */
	private double computeScaleFactor(double imageRatio, double oldResolution, CompressionParams compressionParams) {
		// An image narrower than baseRatio has its longer side fitted to maxResolution; otherwise
		// the longer side is fitted to maxResolution * baseRatio. Either way the shorter side ends
		// at or below maxResolution. With 1000 and 1.5, 3000x2000 gives 3000 / 1500 = 2, so
		// 1500x1000, and 2000x1800 gives 2, so 1000x900.
		double scaleFactor = imageRatio < compressionParams.baseRatio
				? oldResolution / compressionParams.maxResolution
				: oldResolution / (compressionParams.maxResolution * compressionParams.baseRatio);

		return scaleFactor;
	}

	/**
	 * Compresses the image by file size, returning a compressed image stream.
	 */
	private CompressImageData compressImageFileSize(CompressImageData compressData) throws Exception {
		// Get or load the image to be compressed
		Bitmap imageBitmap = getImageBitmapForFileSizeCompression(compressData);

		int maxSize = compressData.params.maxSizeBytes;
		Bitmap.CompressFormat compressFormat = getPreferredCompressFormat(compressData.params);

		// The bitmap must be copied before this call, because close recycles the bitmap it holds.
		compressData.close(); // release previous data before processing
		compressData = new CompressImageData(compressData.imageFile, compressData.params, imageBitmap, new ByteArrayOutputStream());
		if (compressData.imageStream == null || compressData.imageBitmap == null) {
			throw new IllegalStateException("Could not create output stream for image at: " + compressData.imageFile);
		}

		// Try to compress the bitmap by reducing the quality of the image, then decreasing the quality each time if its too big
		int quality = 110;
		// Seeded with maxSize so the loop runs at least once.
		int size = maxSize;
		// Tries quality 100, 90 and so on down to 20, and needs a size strictly below maxSize. The
		// attempt at 10 always throws, even if it fits. params.quality is ignored here.
		while (size >= maxSize) {
			compressData.imageStream.flush();
			// Drops the previous attempt so the size counts only the latest encoding.
			compressData.imageStream.reset();
			quality -= 10;
			compressData.imageBitmap.compress(compressFormat, quality, compressData.imageStream);
			size = compressData.imageStream.toByteArray().length;
			// Unable to compress image to the desired size component
			if (quality <= 10) {
				compressData.close();
				throw new IOException("Unsupported file size");
			}
		}

		return compressData;
	}

	/**
	 * Every format other than WEBP is encoded as JPEG.
	 */
	private Bitmap.CompressFormat getPreferredCompressFormat(CompressionParams compressionParams) {
		if (compressionParams.preferredImageFormat == CompressionParams.PreferredImageFormat.WEBP) {
			// there are separate lossy and losless compression flags for WebP in Android 11 and later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				return Bitmap.CompressFormat.WEBP_LOSSY;
			} else {
				return Bitmap.CompressFormat.WEBP;
			}
		} else {
			return Bitmap.CompressFormat.JPEG;
		}
	}

	/**
	 * Gets or loads the bitmap to be used for file size compression
	 */
	private Bitmap getImageBitmapForFileSizeCompression(CompressImageData compressData) throws Exception {
		// A copy is taken so the bitmap survives when compressData is closed and its original is
		// recycled.
		Bitmap imageBitmap = getImageBitmapCopy(compressData.imageBitmap);

		// No bitmap available, imageFile exists with the original bitmap
		if (imageBitmap == null) {
			try (InputStream inputStream = new FileInputStream(compressData.imageFile);
					InputStream orientationStream = new FileInputStream(compressData.imageFile)) {
				Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream);
				imageBitmap = BitmapRotator.getRotatedBitmap(orientationStream, decodedBitmap);
			}
		}

		if (imageBitmap == null) {
			throw new RuntimeException("Failed to get bitmap for image: " + compressData.imageFile);
		}

		return imageBitmap;
	}

	/**
	 * Returns a copy of the passed in bitmap, or null if it is null.
	 */
	@Nullable
	private Bitmap getImageBitmapCopy(@Nullable Bitmap imageBitmap) {
		Bitmap imageBitmapCopy = null;
		if (imageBitmap != null) {
			// The copy is mutable and independent of the source, which may be recycled afterwards.
			// Bitmap.copy can return null, in which case the caller decodes the file instead.
			imageBitmapCopy = imageBitmap.copy(imageBitmap.getConfig(), true);
		}
		return imageBitmapCopy;
	}

	/**
	 * Saves the compression result to the destination file.
	 */
	private void saveCompressionResult(File destinationFile, CompressImageData compressData) throws Exception {
		// If imageStream != null -> compression was used
		if (compressData.imageStream != null) {
			// Writes only encoded output, replacing any existing content of the destination.
			try (FileOutputStream fileOutputStream = new FileOutputStream(destinationFile)) {
				fileOutputStream.write(compressData.imageStream.toByteArray());
			}
		}
	}

	// Helper class for easy data handling
	private static class CompressImageData implements AutoCloseable {
		@NonNull public File imageFile;
		@NonNull public CompressionParams params;
		@Nullable public Bitmap imageBitmap;
		@Nullable public ByteArrayOutputStream imageStream;

		/**
		 * The first stage: no bitmap and no encoded stream yet, meaning the source file is
		 * unchanged.
		 */
		public CompressImageData(@NonNull File imageFile, @NonNull CompressionParams params) {
			this.imageFile = imageFile;
			this.params = params;
			this.imageBitmap = null;
			this.imageStream = null;
		}

		public CompressImageData(@NonNull File imageFile, @NonNull CompressionParams params, @Nullable Bitmap imageBitmap, @Nullable ByteArrayOutputStream imageStream) {
			this.imageFile = imageFile;
			this.params = params;
			this.imageBitmap = imageBitmap;
			this.imageStream = imageStream;
		}

		// Auto Release resources
		@Override
		public void close() throws Exception {
			if (imageBitmap != null) {
				imageBitmap.recycle();
			}
			if (imageStream != null) {
				imageStream.close();
			}
		}
	}
}
