/*
 * Writes a log file and a file outside the logs folder into the app's external files directory,
 * then asks HttpCacheFileHandler for the listing, the file, a path that climbs out of the folder,
 * and the zip download.
 */
package com.zy.mocknet.application.handler

import com.xy.xframework.base.XBaseApplication
import e.y.a.d.f.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class HttpCacheFileHandlerTest {
    /**
     * Collects the whole answer the handler writes for one path as raw bytes, status line and
     * headers included.
     */
    private fun get(path: String): ByteArray = ByteArrayOutputStream().also {
        HttpCacheFileHandler().handle(c_2(path), object : e.y.a.b.d.c.a_2 {}, 0).write(it)
    }.toByteArray()

    @Test
    fun servesTheLogsFolderItsFilesAndAZipButNothingOutsideIt() {
        val app = RuntimeEnvironment.getApplication()
        XBaseApplication.application = app
        File(app.getExternalFilesDir(null), "logs/xLogV2").apply { mkdirs() }.resolve("a.log").writeText("hello")
        File(app.getExternalFilesDir(null), "secret.txt").writeText("secret")

        assertTrue(String(get("/home")).contains("href=\"/logfile/xLogV2\""))
        assertTrue(String(get("/logfile/xLogV2/a.log")).endsWith("\r\n\r\nhello"))
        // secret.txt exists one level above the logs folder, yet the path with .. must still be
        // answered with 404.
        assertTrue(String(get("/logfile/../secret.txt")).startsWith("HTTP/1.1 404"))
        val answer = get("/download/all")
        // ISO-8859-1 maps each byte to one char, so the index of the blank line is also a byte
        // offset. Adding 4 skips the CRLFCRLF, and the zip data starts there.
        val zip = ZipInputStream(answer.inputStream(String(answer, Charsets.ISO_8859_1).indexOf("\r\n\r\n") + 4, answer.size))
        assertEquals("a.log", zip.nextEntry!!.name)
        assertEquals("hello", zip.readBytes().decodeToString())
    }
}
