// Stand-in for the native softphone SDK: its resources. Its dummy notification icon is the
// platform's default app icon.
package cz.dorvezo.libsoftphone;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int small_icon_dummy = android.R.drawable.sym_def_app_icon;
    }
}
