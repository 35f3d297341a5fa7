// Stand-in for the native softphone SDK (its Java layer): the largest size of a thumbnail.
package cz.dorvezo.libsoftphone.media.data;

public class ThumbnailParamsJNI {
    public int width;
    public int height;
}
