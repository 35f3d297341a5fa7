// Stand-in for the native softphone SDK: small helpers of its ali layer.
package cz.dorvezo.ali;

public final class Util {
    private Util() {
    }

    public static String repeat(char c, int count) {
        return String.valueOf(c).repeat(Math.max(0, count));
    }
}
