/*
 * Serves the app's external logs directory over HTTP as a handler built on the a_2 base. handle
 * routes on the path from request.h(): /logfile/... returns a file or a directory listing,
 * /favicon.ico a stored png, and /, /home and /index.html list the logs root. /download/all
 * returns a zip built from the xLogV2 subfolder, and anything else gets e_2.a(). Listings come
 * from createHtmlStr, which links each entry back through /logfile. For single files,
 * detectImageMimeType decides between sending an image type and a text/plain attachment.
 */
package com.zy.mocknet.application.handler

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log

import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.extensions.format2F

import e.y.a.b.d.a_2
import e.y.a.d.f.c_2
import e.y.a.d.f.e_2
import e.y.a.d.f.f_2

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class HttpCacheFileHandler : a_2() {
    var debug = false
    /**
     * Resolved on first use; the !! makes that first access throw if getExternalFilesDir returns
     * null.
     */
    private val cacheDir: File by lazy {
        File(XBaseApplication.application.getExternalFilesDir(null)!!.absolutePath + "/" + "logs")
    }
    /**
     * Formats each entry's modification time in the HTML listing.
     */
    val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd hh-mm-ss")
    }
    /**
     * Used only to build the zip file name for /download/all.
     */
    val timeFormat2: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy_MM_dd_hh_mm_ss")
    }

    @Throws(IOException::class)
    override fun handle(request: c_2, chain: e.y.a.b.d.c.a_2, procesId: Int): e_2 {
        val response = e_2()
        response.f(200)
        response.d("HTTP/1.1")
        response.e("OK")
        "request.requestUri=${request.h()}".debugLog()
        // The log line above reads h() only inside a string template, which accepts null, so a
        // null path reaches this check without throwing.
        if (request.h() == null) {
            return e_2.a()
        }
        if (request.h().startsWith("/logfile")) {
            // replace drops every "/logfile/" occurrence, e.g. "/logfile/xLogV2/a.log" becomes
            // "xLogV2/a.log", resolved under cacheDir.
            val fileName = request.h().replace("/logfile/", "")
            "fileName=${fileName}".debugLog()

            var file = File(cacheDir, fileName)
            // only serve files inside the cache directory
            val rootPath = cacheDir.canonicalPath
            val filePath = file.canonicalPath
            if (filePath != rootPath && !filePath.startsWith(rootPath + File.separator)) {
                "404".debugLog()
                return e_2.a()
            }
            if (file.exists()) {
                if (file.isFile) {
                    val aHeader = e.y.a.d.f.a_2()
                    // An empty result means the file did not decode as an image, so it is sent as
                    // a text/plain attachment instead.
                    val mimeType = detectImageMimeType(file)
                    if (mimeType.isNotBlank()) {
                        aHeader.a("Content-Type", mimeType)
                    } else {
                        aHeader.a("Content-Disposition", "attachment;filename=" + file.name)
                        aHeader.a("Content-Type", "text/plain")
                    }
                    aHeader.a("Connection", "close")
                    aHeader.a("Server", "MockNet")
                    aHeader.a("Content-Length", file.length().toString())
                    response.c(aHeader)
                    val ht = f_2()
                    ht.c(file)
                    response.b(ht)
                } else {
                    val htmlStr = createHtmlStr(file.listFiles())
                    // Content-Length uses the UTF-8 byte count rather than the string length
                    // because the page title holds multi-byte characters.
                    val htmlBytes = htmlStr.toByteArray(Charsets.UTF_8)
                    val aHeader = e.y.a.d.f.a_2()
                    aHeader.a("Content-Type", "text/html")
                    aHeader.a("Connection", "close")
                    aHeader.a("Server", "MockNet")
                    aHeader.a("Content-Length", htmlBytes.size.toString())
                    response.c(aHeader)
                    val ht = f_2()
                    if (htmlStr.isNotBlank()) {
                        ht.a(htmlBytes, htmlBytes.size)
                    } else ht.c(null)
                    response.b(ht)
                }
            } else {
                "404".debugLog()
                return e_2.a()
            }
            return response
        } else if (request.h() == "/favicon.ico") {
            // The icon is read from favicon.png in cacheDir and sent as a png attachment; without
            // that file the fallback e_2.a() is returned.
            val file = File(cacheDir, "favicon.png")
            if (file.exists()) {
                val aHeader = e.y.a.d.f.a_2()
                aHeader.a("Content-Type", "image/png")
                aHeader.a("Connection", "close")
                aHeader.a("Server", "MockNet")
                aHeader.a("Content-Disposition", "attachment;filename=favicon.png")
                aHeader.a("Content-Length", file.length().toString())
                response.c(aHeader)
                val ht = f_2()
                ht.c(file)
                response.b(ht)
                return response
            } else {
                return e_2.a()
            }
        } else if (setOf("/", "/home", "/index.html").contains(request.h())) {
            // The root listing shows only direct children of cacheDir; subdirectories are opened
            // through their /logfile links.
            val htmlStr = createHtmlStr(cacheDir.listFiles())
            val htmlBytes = htmlStr.toByteArray(Charsets.UTF_8)
            val aHeader = e.y.a.d.f.a_2()
            aHeader.a("Content-Type", "text/html")
            aHeader.a("Connection", "close")
            aHeader.a("Server", "MockNet")
            aHeader.a("Content-Length", htmlBytes.size.toString())
            response.c(aHeader)
            val ht = f_2()
            if (htmlStr.isNotBlank()) {
                ht.a(htmlBytes, htmlBytes.size)
            } else ht.c(null)
            response.b(ht)
            return response
        }else if (request.h() == "/download/all") {
            val aHeader = e.y.a.d.f.a_2()
            val zipName = "logs_" + timeFormat2.format(Date()) + ".zip"
            aHeader.a("Content-Disposition", "attachment;filename=$zipName")
            // The zip is written inside cacheDir itself, so it also shows up in later root
            // listings.
            val zipFile = File(cacheDir, zipName)

            // zipFile and the xLogV2 folder go to e.v.f.c_2.a before the zip's length is read for
            // Content-Length, so that call must have finished writing the file.
            e.v.f.c_2.a(File(cacheDir,"xLogV2"), zipFile)
            aHeader.a("Content-Type", "application/x-zip-compressed")
            aHeader.a("Connection", "close")
            aHeader.a("Server", "MockNet")
            aHeader.a("Content-Length", zipFile.length().toString())
            response.c(aHeader)
            val ht = f_2()
            ht.c(zipFile)
            ht.d(true)
            response.b(ht)
            return response
        }

        return e_2.a()
    }

    /**
     * Builds one table row per entry with its modification time, a size for files only, and a
     * link; a null array yields only the Home row.
     */
    private fun createHtmlStr(files: Array<out File>?): String {
        var htmlStr =
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><title>Http文件服务</title></head><body><table cellspacing = \"10\">"
        htmlStr += "<tr><td>" +
                "<a href=\"/home\">Home</a>" +
                "</td></tr>"
        htmlStr += "<br>"

        files?.forEach {
            var size = ""
            if (it.isFile) {
                size = "[" + getFormatSize(it.length()) + "]"
            }
            // Example: with cacheDir /d/logs, /d/logs/xLogV2/a.log gives path /xLogV2/a.log, link
            // /logfile/xLogV2/a.log and label .../a.log, while a direct child is labelled with a
            // leading /. Path and name are HTML-encoded so characters such as < or & keep the
            // markup intact.
            val path = it.path.replace(cacheDir.path, "")
            val htmlPath = TextUtils.htmlEncode(path)
            val htmlName = TextUtils.htmlEncode(it.name)
            htmlStr += "<tr>" +
                    "<td>" + timeFormat.format(it.lastModified()) + "</td>" +
                    "<td>" +
                    size +
                    "</td>" +
                    "<td>" +
                    "<a " +
                    "href=\"/logfile$htmlPath\"" +
                    " style=\"color: ${if (it.isFile) "blue" else "orange"};\">" +
                    "${if (path == "/${it.name}") "/" else ".../"}${htmlName}</a>" +
                    "</td>" +
                    "</tr>"
        }
        htmlStr += "</table></body></html>"
        return htmlStr
    }

    /**
     * Decodes only the image header via inJustDecodeBounds, so no pixels are allocated;
     * outMimeType stays null for non-images, giving an empty string, and a decode exception also
     * returns empty.
     */
    private fun detectImageMimeType(file: File): String {
        if (!file.exists() && file.isDirectory) return ""
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        runCatching {
            BitmapFactory.decodeFile(file.path, options)
        }.onFailure {
            return ""
        }
        return options.outMimeType ?: ""
    }

    /**
     * Whole kilobytes go to kbInt and whole megabytes to mbInt, and the text after the dot is
     * kbInt % 1024. Example: 2048 bytes gives kbInt 2 and mbInt 0, so "2kb" unless format2F turns
     * "0.2" into "0", which yields "0kb".
     */
    private fun getFormatSize(size: Long): String {
        val kb = 1024
        val kbInt = size / kb
        val mb = kbInt / kb
        val mbInt = mb.toInt()
        val mbFloat = (kbInt % kb).toInt()
        val mbStr = format2F("$mbInt.$mbFloat")
        return if (mbStr == "0") {
            "0kb"
        } else if (mbInt == 0) {
            "${kbInt}kb"
        } else {
            "${mbStr}M"
        }
    }

    internal fun String.debugLog(tag: String = "MOCK_NET") {
        Log.d(tag, this)
    }
}
