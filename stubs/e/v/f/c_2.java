// Stand-in for the maker's zip helper (obfuscated e.v.f.c_2; no registry serves it): zips a folder
// or a list of files with java.util.zip.
package e.v.f;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class c_2 {
    /** Zips everything under dir (entry names relative to it); a missing dir gives an empty zip. */
    public static void a(File dir, File zip) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            add(out, dir, "");
        }
    }

    /** Zips the given files by name; missing ones are skipped. */
    public static void c(List<File> files, File zip) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                add(out, file, file.getName());
            }
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                add(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
            }
        } else if (file.isFile()) {
            out.putNextEntry(new ZipEntry(name));
            Files.copy(file.toPath(), out);
            out.closeEntry();
        }
    }
}
