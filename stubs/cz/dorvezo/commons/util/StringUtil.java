// Stand-in for the native softphone SDK (its Java commons): string helpers.
package cz.dorvezo.commons.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String repeat(char c, int count) {
        return String.valueOf(c).repeat(Math.max(0, count));
    }
}
