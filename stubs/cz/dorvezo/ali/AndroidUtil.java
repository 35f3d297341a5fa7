// Stand-in for the native softphone SDK: the SDK's hold on the application context and the main
// thread handler, set by Instance.loadLibrary.
package cz.dorvezo.ali;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public final class AndroidUtil {
    /** Runs work on the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private static Context sContext;

    private AndroidUtil() {
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static String getApplicationId() {
        return sContext.getPackageName();
    }

    public static int getApplicationUid() {
        return sContext.getApplicationInfo().uid;
    }

    /** The system service; null before the SDK has a context (Instance.loadLibrary). */
    public static <T> T getSystemService(Class<T> serviceClass) {
        return sContext == null ? null : ContextCompat.getSystemService(sContext, serviceClass);
    }

    public static boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(sContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
