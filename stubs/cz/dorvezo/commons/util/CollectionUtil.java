// Stand-in for the native softphone SDK (its Java commons): collection helpers.
package cz.dorvezo.commons.util;

import java.util.Map;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** The value under key, putting value there first when there is none. */
    public static <K, V> V getPutIfAbsent(Map<K, V> map, K key, V value) {
        V old = map.get(key);
        if (old != null) return old;
        map.put(key, value);
        return value;
    }
}
