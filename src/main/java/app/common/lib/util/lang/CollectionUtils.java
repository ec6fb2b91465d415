/*
 * Emptiness checks that accept null. Null and zero length both count as empty, but a string of
 * spaces such as " " does not.
 */
package app.common.lib.util.lang;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }
}
