/*
 * Data-binding adapters and ImageView extensions that adjust views from XML attributes. They widen
 * a view's touch area, load a video's first frame into an ImageView with crop and rounding, and
 * rewrite a GradientDrawable background's corners or fill. They also swap in asset typefaces,
 * attach a single-click router jump and round view corners. Sizes given as strings are
 * space-separated dp values converted to pixels. No function holds state of its own between calls.
 */
package com.net.common.base

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.net.common.manager.RouterManager
import com.cyvozo.ext.setRoundCorner
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.isDestroyed
import com.xy.xframework.extensions.setSingleClick

@BindingAdapter("expandTouchArea")
fun expandTouchArea(view: View, size: String) {
    // Deferred 100 ms so the hit rect is read after layout has had time to run; the deltas are
    // then applied around it.
    view.postDelayed({
        val rect = Rect()
        view.getHitRect(rect)
        val pxArr = size.trim().split(" ")
        var deltaLeft: Int
        var deltaTop: Int
        var deltaRight: Int
        var deltaBottom: Int
        // One value pads all sides, two give horizontal then vertical, and four give left, top,
        // right, bottom. For example, "10 4" grows left and right by 10dp and top and bottom by
        // 4dp. Other counts leave the view unchanged, and unparsable numbers count as 0.
        when (pxArr.size) {
            1 -> {
                deltaLeft = pxArr[0].toIntOrNull() ?: 0
                deltaLeft = deltaLeft.dpToPx()
                deltaTop = deltaLeft
                deltaRight = deltaLeft
                deltaBottom = deltaLeft
            }
            2 -> {
                deltaLeft = pxArr[0].toIntOrNull() ?: 0
                deltaLeft = deltaLeft.dpToPx()
                deltaTop = pxArr[1].toIntOrNull() ?: 0
                deltaTop = deltaTop.dpToPx()
                deltaRight = deltaLeft
                deltaBottom = deltaTop
            }
            4 -> {
                deltaLeft = pxArr[0].toIntOrNull() ?: 0
                deltaLeft = deltaLeft.dpToPx()
                deltaTop = pxArr[1].toIntOrNull() ?: 0
                deltaTop = deltaTop.dpToPx()
                deltaRight = pxArr[2].toIntOrNull() ?: 0
                deltaRight = deltaRight.dpToPx()
                deltaBottom = pxArr[3].toIntOrNull() ?: 0
                deltaBottom = deltaBottom.dpToPx()
            }
            else -> return@postDelayed
        }

        rect.left -= deltaLeft
        rect.top -= deltaTop
        rect.right += deltaRight
        rect.bottom += deltaBottom

        // The delegate is set on the direct parent and replaces any delegate it had, so each
        // parent carries at most one expanded child this way.
        val delegate = TouchDelegate(rect, view)
        val parentView = view.parent
        if (parentView is ViewGroup) {
            parentView.touchDelegate = delegate
        }
    }, 100)
}

fun ImageView.loadVideoFirstFrameRound(
    url: String?,
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0,
) {
    if (context.isDestroyed()) return

    // frame(0L) requests the frame at time zero; GranularRoundedCorners takes top-left, top-right,
    // bottom-right, bottom-left, so bottomRight is passed before bottomLeft.
    Glide.with(context)
        .load(url?.trim())
        .apply(
            RequestOptions().frame(0L).transform(
                MultiTransformation(
                    CenterCrop(),
                    GranularRoundedCorners(
                        topLeft.toFloat(),
                        topRight.toFloat(),
                        bottomRight.toFloat(),
                        bottomLeft.toFloat()
                    )
                )
            )
        )
        .into(this)
}

@BindingAdapter(
    value = ["loadVideoFirstThumb", "placeholder"],
    requireAll = false
)
fun ImageView.loadVideoFirstThumb(url: String?, placeholder: Drawable? = null) {
    if (context.isDestroyed()) return

    Glide.with(context)
        .load(url?.trim())
        .apply(RequestOptions().frame(0L).transform(MultiTransformation(CenterCrop())))
        .placeholder(placeholder)
        .into(this)
}

fun ImageView.loadVideoFirstThumbWithRadius(
    url: String?,
    radius: Int,
    placeholder: Drawable? = null
) {
    if (context.isDestroyed()) return

    Glide.with(context)
        .load(url?.trim())
        .apply(
            RequestOptions().frame(0L).transform(
                MultiTransformation(CenterCrop(), RoundedCorners(radius))
            )
        )
        .placeholder(placeholder)
        .into(this)
}

@BindingAdapter("replaceShapeCorners")
fun replaceShapeCorners(view: View?, cornersStr: String?) {
    val background = view?.background
    val corners = cornersStr?.split(" ")
    if (view == null || background !is GradientDrawable || corners == null || corners.isEmpty()) return
    // Only GradientDrawable backgrounds are changed; mutate() gives this view its own drawable
    // state, so other views sharing the resource keep their corners.
    background.mutate()
    // Two values mean top then bottom: "8 0" rounds the top corners by 8dp and leaves the bottom
    // square. Counts other than 1, 2 or 4 throw.
    when (corners.size) {
        1 -> background.cornerRadius = corners[0].toFloat().dpToPx(view.context)
        2 -> {
            val topCor = corners[0].toFloat().dpToPx(view.context)
            val bottomCor = corners[1].toFloat().dpToPx(view.context)
            // cornerRadii takes an x,y pair per corner in the order top-left, top-right,
            // bottom-right, bottom-left.
            background.cornerRadii = floatArrayOf(
                topCor, topCor,
                topCor, topCor,
                bottomCor, bottomCor,
                bottomCor, bottomCor
            )
        }
        4 -> {
            val topLeftCor = corners[0].toFloat().dpToPx(view.context)
            val topRightCor = corners[1].toFloat().dpToPx(view.context)
            val bottomRightCor = corners[2].toFloat().dpToPx(view.context)
            val bottomLeftCor = corners[3].toFloat().dpToPx(view.context)
            background.cornerRadii = floatArrayOf(
                topLeftCor, topLeftCor,
                topRightCor, topRightCor,
                bottomRightCor, bottomRightCor,
                bottomLeftCor, bottomLeftCor
            )
        }
        else -> throw RuntimeException("replaceShapeCorners 配置错误")
    }
}

@BindingAdapter("replaceShapeSolid")
fun replaceShapeSolid(view: View?, solid: String?) {
    val background = view?.background
    // Only values starting with "#" are parsed, so colour names that parseColor would accept are
    // ignored here.
    if (view == null || background !is GradientDrawable || solid == null || !solid.startsWith("#")) return
    background.mutate()
    background.setColor(Color.parseColor(solid))
}

/**
 * 阿里惠普字体
 */
@BindingAdapter("setAliHuiPuText")
fun TextView.setAliHuiPuText(setAliHuiPuText: Boolean) {
    // The typeface is loaded from assets on every call, and false leaves the current typeface
    // unchanged.
    if (setAliHuiPuText) {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Alibaba_HuiPu_Bold_Regular.otf")
        this.typeface = typeface
    }
}

/**
 * 容错路由跳转
 */
@BindingAdapter("setClickToRouter")
fun View.setClickToRouter(routerUrl: String?) {
    setSingleClick {
        // A null route becomes an empty string, so the click still reaches
        // RouterManager.routerPare.
        RouterManager.routerPare(routerUrl ?: "")
    }
}

/**
 * DIN_BlackItalic
 */
@BindingAdapter("setDinTextItalic")
fun TextView.setDinTextItalic(dinItalic: Boolean) {
    if (dinItalic) {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/DIN_BlackItalic.otf")
        this.typeface = typeface
    }
}

/**
 * 设置view圆角
 */
@BindingAdapter("setRoundCorner")
fun setRoundCorner(view: View, radius: Float) {
    // radius is taken in dp and converted to pixels before being passed on.
    view.setRoundCorner(radius.dpToPx())
}

/**
 * 泰甲北方宋繁数字 : TTTGB_SZ
 */
@BindingAdapter("setTTGBTextNum")
fun TextView.setTTGBTextNum(setTTGBText: Boolean) {
    if (setTTGBText) {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/TTTGB_SZ.otf")
        this.typeface = typeface
    }
}
