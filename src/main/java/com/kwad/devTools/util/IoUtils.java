/*
 * Closes streams and other Closeables without throwing.
 */
package com.kwad.devTools.util;

import java.io.Closeable;

public final class IoUtils {
    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Any exception from close, checked or not, is swallowed.
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
