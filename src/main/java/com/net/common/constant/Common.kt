/*
 * Shared helpers that copy text, read an assets file, get an audio duration, classify URLs by path
 * extension and preload images. They reach Android services through the application-wide instance
 * instead of a passed Context. They print failures and return an empty, zero or false result
 * rather than throwing.
 */
package com.net.common.constant

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.bumptech.glide.Glide
import com.net.common.MyApplication
import com.xy.xframework.base.XBaseApplication

import e.h.a.o

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * 复制文字
 */
fun String.copy() {
    val cmb = MyApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
    // Replaces whatever the clipboard held; the label is fixed text, and only the receiver string
    // is copied.
    cmb.setPrimaryClip(ClipData.newPlainText("Label", this));
    o.i("复制成功");
}

fun getAssetsJson(fileName: String): String {
    //将json数据变成字符串
    val stringBuilder = StringBuilder()
    try {
        //获取assets资源管理器
        val assetManager = MyApplication.instance.assets
        //通过管理器打开文件并读取
        val bf = BufferedReader(InputStreamReader(
            assetManager.open(fileName)
        ))
        var line: String?
        while (bf.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return stringBuilder.toString()
}

/**
 * 获取音频文件时长
 * @param audioFilePath 音频文件路径
 * @return 音频时长，单位是毫秒
 */
@Throws(IOException::class)
fun getAudioDuration(audioFilePath: String?): Long {
    val mmr = MediaMetadataRetriever()
    var duration = 0L
    try {
        mmr.setDataSource(audioFilePath)
        val metadata = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // A missing duration key gives 0; a non-numeric value throws inside the try and also ends
        // as 0.
        duration = metadata?.toLong()?:0L
        return duration
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs on both the success and failure paths, so the retriever is released whether or not
        // reading succeeded.
        mmr.release()
    }
    return duration
}

fun String?.isImage(): Boolean {
    if (isNullOrBlank()) return false
    return try {
        val u = Uri.parse(this)
        val path = u.path ?: return false
        path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".webp")
    } catch (ex: Exception) {
        ex.printStackTrace()
        false
    }
}

/**
 * 判断是否是pag动画地址
 */
fun String?.isPagUrl(): Boolean {
    if (isNullOrBlank()) return false
    return try {
        val u = Uri.parse(this)
        val path = u.path ?: return false
        path.endsWith(".pag")
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
        false
    }
}

/**
 * 判断是否是svga动画地址
 */
fun String?.isSvgaUrl(): Boolean {
    if (isNullOrBlank()) return false
    return try {
        val u = Uri.parse(this)
        val path = u.path ?: return false
        path.endsWith(".svga")
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
        false
    }
}

/**
 * 判断是否是vapg透明背景动画地址
 */
fun String?.isVapgUrl(): Boolean {
    if (isNullOrBlank()) return false
    return try {
        val u = Uri.parse(this)
        val path = u.path ?: return false
        // Any path ending in .mp4 is treated as this animation type.
        path.endsWith(".mp4")
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
        false
    }
}

/**
 * 判断是否是webp地址
 */
fun String?.isWebpUrl(): Boolean {
    if (isNullOrBlank()) return false
    return try {
        val u = Uri.parse(this)
        val path = u.path ?: return false
        path.endsWith(".webp")
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
        false
    }
}

fun preLoadImg(url: String?) {
    Glide.with(XBaseApplication.application)
        .load(url)
        .preload()
}
