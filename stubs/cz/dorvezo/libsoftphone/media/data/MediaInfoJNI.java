// Stand-in for the native softphone SDK (its Java layer): the media file the engine hands over.
package cz.dorvezo.libsoftphone.media.data;

public class MediaInfoJNI {
    public static class SourceDescriptor {
        public final String path;

        public SourceDescriptor(String path) {
            this.path = path;
        }
    }

    public final SourceDescriptor sourceDescriptor;

    public MediaInfoJNI(String path) {
        sourceDescriptor = new SourceDescriptor(path);
    }
}
