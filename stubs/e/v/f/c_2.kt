// Stand-in for the obfuscated zip helper of the maker's util library (not served by any registry):
// a(dir, zip) zips a folder, c(files, zip) zips a list of files, with java.util.zip.
package e.v.f

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object c_2 {
    @JvmStatic
    fun a(dir: File, zip: File) = c(dir.walkTopDown().filter { it.isFile }.toList(), zip, dir)

    @JvmStatic
    fun c(files: List<File>, zip: File) = c(files, zip, null)

    private fun c(files: List<File>, zip: File, base: File?) {
        ZipOutputStream(zip.outputStream()).use { out ->
            files.filter { it.isFile }.forEach { f ->
                out.putNextEntry(ZipEntry(base?.let { f.relativeTo(it).path } ?: f.name))
                f.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
