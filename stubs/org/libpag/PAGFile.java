// Stand-in for libpag's PAGFile (a loaded PAG animation file): it keeps the path it was loaded from.
package org.libpag;

public class PAGFile {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(String path) {
        // Any non-null path loads, even a missing file; libpag returns null then.
        return path == null ? null : new PAGFile(path);
    }

    public String path() {
        return path;
    }
}
