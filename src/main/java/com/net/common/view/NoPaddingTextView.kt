/*
 * Draws a single line of text centred on its glyph bounds rather than on the font line height, so
 * no font padding shows above or below the glyphs. calculateTextParams fills the shared rect with
 * the text's glyph bounds. onMeasure and drawText both call it first, so the rect is rebuilt
 * before each is used. onDraw does not call super, so this class draws the text itself and
 * TextView's own drawing is skipped. With wrap_content on both axes, the measured size is the
 * glyph size.
 */
package com.net.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.net.common.R

class NoPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds the glyph bounds relative to the baseline, so top is usually negative; drawText moves
     * it with offset, so it is only valid right after calculateTextParams.
     */
    private val rect = Rect()
    var isMedium = false

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView)
        // Read from the first entry of the styleable; when true, onDraw sets a stroke width before
        // drawing.
        isMedium = ta.getBoolean(0, false)
        ta.recycle()
    }

    /**
     * 计算得出text的文本并计算绘制文字的范围rect
     *
     * @return 文本text
     */
    private fun calculateTextParams(): String {
        // Null text and empty text both end up as an empty string, so getTextBounds always gets a
        // non-null value.
        var parseText = text?.toString() ?: ""
        if (TextUtils.isEmpty(parseText)) {
            parseText = ""
        }
        val length = parseText.length
        paint.getTextBounds(parseText, 0, length, rect)
        // Forces zero width for empty text, so centring and wrap_content measuring use a width of
        // 0.
        if (length == 0) {
            rect.right = rect.left
        }
        return parseText
    }

    /**
     * 调用[calculateTextParams]，
     * 得到text文本的字符串，以及文本所占的位置区域
     * 使用textview的paint进行绘制
     *
     * @param canvas 画布
     */
    private fun drawText(canvas: Canvas?) {
        val parseText = calculateTextParams()

        //计算绘制时的精确坐标值
        val leftInner = rect.left//让绘制起点定位到text文本ABGDEF所占区域的左侧空白处
        val bottomInner = rect.bottom

        // For example, with bounds (left 2, top -30, right 102, bottom 8) in a 200x100 view,
        // startX = (200-100)/2 = 50 and startY = (100-38)/2 = 31.
        val startX = (width - (rect.right - rect.left)) / 2.0f
        val topInner = rect.top
        val startY = (height - (-topInner + rect.bottom)) / 2.0f

        rect.offset(-rect.left, -topInner)//调整绘制范围的起点,此处的rect代表绘制text的实际范围
        paint.isAntiAlias = true
        paint.color = currentTextColor
        paint.typeface = typeface

        // Continuing the example, the offset rect is (0,0,100,38), so x = -2+50 = 48 and the
        // baseline y = 38-8+31 = 61; the glyphs then span y 31 to 69, centred in the 100 px
        // height.
        canvas?.drawText(parseText, -leftInner + startX, rect.bottom - bottomInner + startY, paint)
    }

    override fun onDraw(canvas: Canvas?) {
        if (isMedium) {
            paint.strokeWidth = 0.9f//设置字体宽度
        }
        drawText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)

        calculateTextParams()

        //此处支持wrap_content
        if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(rect.right - rect.left, rect.bottom - rect.top)
        }
    }
}
