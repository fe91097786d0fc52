/*
 * Adds a background loader and throttled click helpers to views. load9Png fetches an image on an
 * IO thread inside the hosting activity's lifecycle scope, then sets it as the view's background.
 * It uses a nine-patch drawable when the bitmap carries a valid chunk. setOnItemSingleClick and
 * setSingleClick share the top-level mLastClickMills timestamp, so one accepted click on any
 * wrapped view or adapter item suppresses clicks on all of them for ignoreTime milliseconds.
 */
package com.xy.xframework.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xy.xframework.utils.NinePatchChunk

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun View.load9Png(url: String?) {
    (context as? FragmentActivity)?.lifecycleScope?.launchCatch {
        var bitmap: Bitmap? = null
        withContext(Dispatchers.IO) {
            val activity = context as? Activity
            activity?.run {
                runCatching {
                    // get blocks the IO thread for at most 10 seconds; a timeout or load failure
                    // is printed and leaves bitmap null, so no background is set.
                    bitmap = Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .submit().get(10, TimeUnit.SECONDS)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
        //9.png的处理
        try {
            bitmap?.run {
                val npChunk = ninePatchChunk
                // A valid chunk's padding rect is deserialized and handed to the drawable, so the
                // view's background reports the image's own padding; any other bitmap becomes a
                // plain BitmapDrawable.
                if (npChunk != null && NinePatch.isNinePatchChunk(npChunk)) {
                    val paddingRect = NinePatchChunk.deserialize(npChunk).mPaddings
                    background = NinePatchDrawable(
                        resources, this, npChunk,
                        paddingRect,
                        null
                    )
                } else {
                    background = BitmapDrawable(context.resources, this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Shared by both click helpers and never reset; a click counts only if ignoreTime ms have passed
 * since the last accepted one, e.g. with 600 a click at 1000 ms after one at 500 ms is dropped.
 */
var mLastClickMills: Long = 0
fun BaseQuickAdapter<*, *>?.setOnItemSingleClick(
    ignoreTime: Int = 600,
    onClick: (position: Int) -> Unit
) {
    this?.setOnItemClickListener { _, _, position ->
        try {
            val curTime = System.currentTimeMillis()
            if (curTime - mLastClickMills >= ignoreTime) {
                mLastClickMills = curTime
                onClick.invoke(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}


fun View?.setSingleClick(ignoreTime: Int = 600, onclick: (view: View) -> Unit) {
    this?.setOnClickListener {
        try {
            val curTime = System.currentTimeMillis()
            if (curTime - mLastClickMills >= ignoreTime) {
                mLastClickMills = curTime
                onclick.invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
