// Stand-in for the native softphone SDK (its Java layer): the limits of an image compression.
package cz.dorvezo.libsoftphone.media.data;

public class ImageProcessingParamsJNI {
    public int maxSizeKb;
    public int width;
    public int height;
    public int imageQuality;
    public ImageCompressionFormat[] formats = new ImageCompressionFormat[0];
}
