// Stand-in for the native softphone SDK: marks members that the native library reaches; here
// nothing does.
package cz.dorvezo.ali;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JNI {
}
