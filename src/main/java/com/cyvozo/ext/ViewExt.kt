/*
 * Extension helpers for views: reading constraint params, sizing a view from the image size in its
 * url, clipping to rounded corners, turning any image target into a local file, and playing PAG
 * animations. loadImage moves loadFile onto Dispatchers.IO because loadFile blocks its thread
 * until Glide has the file.
 */
package com.cyvozo.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.cyvozo.manager.LogDebugManager
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.extensions.fileIsExists
import com.xy.xframework.extensions.getScreenWidth
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView

/** Image sizes in urls are given for a 1125 px wide design. */
private const val DESIGN_WIDTH = 1125f

/**
 * The getter is renamed for the JVM because it and getConstraintLayoutLayoutParams() below would
 * otherwise compile to the same method name. The safe cast gives null when the view has no params
 * yet or its parent is not a ConstraintLayout.
 */
@get:JvmName("constraintLayoutLayoutParamsProp")
val View.constraintLayoutLayoutParams: ConstraintLayout.LayoutParams?
    get() = layoutParams as? ConstraintLayout.LayoutParams

fun View.getConstraintLayoutLayoutParams(): ConstraintLayout.LayoutParams? = constraintLayoutLayoutParams

/** Sizes the view from the image size in its url (see decodeArray), scaled to the screen width. */
fun View.setUrlWidthHeight(url: String?, scale: Float = 1f) {
    val size = url.decodeArray()
    // A width or height of 0 or less counts as no size, and the view is left as it is.
    if (size[0] <= 0 || size[1] <= 0) return
    // Example: a screen 1080 px wide, a url size of 300x150 and scale 1 give a ratio of 0.96 and a
    // 288x144 px view.
    val ratio = context.getScreenWidth() / DESIGN_WIDTH * scale
    // With no layout params yet, for example before the view has a parent, nothing is changed.
    val lp = layoutParams ?: return
    lp.width = (size[0] * ratio).toInt()
    lp.height = (size[1] * ratio).toInt()
    // The params are assigned back, not only changed, so that the view requests a new layout.
    layoutParams = lp
}

/** Clips the view to a rounded rectangle of the radius in px; 0 or less takes the clip off. */
fun View.setRoundCorner(radius: Float) {
    if (radius <= 0f) {
        // The outline provider stays in place; only the clipping is switched off.
        clipToOutline = false
        return
    }
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The size is read from the view each time the outline is built, not captured here.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

fun View.setRoundCorner(radius: Int) = setRoundCorner(radius.toFloat())

/** The local file of an image (a File, a path or a url downloaded through Glide). Blocking. */
fun loadFile(target: Any?): File {
    if (target is File) return target
    // A string naming an existing file is used as it is; any other string, null or other type goes
    // to Glide as a load target.
    if (target is String && target.fileIsExists()) return File(target)
    // submit().get() blocks the calling thread until Glide has the file, and a failed load comes
    // out as an exception from get().
    return Glide.with(XBaseApplication.application).asFile().load(target).submit().get()
}

/** Plays a PAG animation from a local file or a url; cb gets the file and its path. */
fun PAGView.loadImage(
    url: String?,
    repeatCount: Int = 0,
    isAutoPlay: Boolean = true,
    isPriority: Boolean = false,
    filePath: String? = null,
    cb: (PAGFile?, String?) -> Unit
) {
    GlobalScope.launchMainCatch {
        // A given filePath is used only if that file exists; otherwise the url is turned into a
        // file on Dispatchers.IO, since loadFile blocks.
        val path = filePath?.takeIf { it.fileIsExists() }
            ?: withContext(Dispatchers.IO) { loadFile(url).absolutePath }
        LogDebugManager.pagPlay("pag $url -> $path priority=$isPriority")
        setPath(path)
        // A repeatCount of 0 means the url's repeatCount parameter is used instead; a url with
        // repeatCount=3 gives 3, and a missing or non-numeric value gives 0.
        setRepeatCount(if (repeatCount == 0) url.getParams("repeatCount")?.toIntOrNull() ?: 0 else repeatCount)
        if (isAutoPlay) play()
        // cb gets a PAGFile loaded separately from the same path, after playback has started.
        cb(PAGFile.Load(path), path)
    }
}
