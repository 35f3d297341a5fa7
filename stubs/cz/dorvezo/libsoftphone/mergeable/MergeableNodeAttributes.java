// Stand-in for the native softphone SDK: who changed a mergeable account value. A value the user
// set in the GUI is kept over one that provisioning brings later.
package cz.dorvezo.libsoftphone.mergeable;

public final class MergeableNodeAttributes {
    private final boolean mGui;

    private MergeableNodeAttributes(boolean gui) {
        mGui = gui;
    }

    /** Set by the user in the app. */
    public static MergeableNodeAttributes gui() {
        return new MergeableNodeAttributes(true);
    }

    /** Set by provisioning. */
    public static MergeableNodeAttributes provisioning() {
        return new MergeableNodeAttributes(false);
    }

    public boolean isGui() {
        return mGui;
    }
}
