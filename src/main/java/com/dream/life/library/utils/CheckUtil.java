/*
 * One emptiness test shared across the app for strings, collections and maps.
 */
package com.dream.life.library.utils;

import java.util.Collection;
import java.util.Map;

public class CheckUtil {
    /**
     * null, 空白或 "null" 字符串, 空集合/空 Map 都算空
     */
    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            String s = obj.toString().trim();
            // Trimming first means "  null " counts as empty, just like a string of spaces.
            return s.isEmpty() || "null".equals(s);
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other type, including arrays and numbers, is never considered empty.
        return false;
    }
}
