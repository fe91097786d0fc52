// Stand-in for the dev tool's cipher of its stored settings (the scheme is not in the tree, and no
// decoder is written): a plain stand-in that hides nothing and decodes nothing. No stored value
// counts as encrypted, and values are passed through unchanged.
package com.kwad.devTools.util;

public final class CipherUtils {
    public static boolean isEncrypted(String value) {
        return false;
    }

    public static String encrypt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
