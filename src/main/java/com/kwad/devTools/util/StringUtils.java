/*
 * An emptiness check that accepts null; a string of only spaces does not count as empty.
 */
package com.kwad.devTools.util;

public final class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
