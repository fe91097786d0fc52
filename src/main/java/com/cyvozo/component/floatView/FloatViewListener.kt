/*
 * Callbacks that a float item raises towards its page, each carrying the float's bean.
 */
package com.cyvozo.component.floatView

import com.cyvozo.bean.XThemeFloatBean

interface FloatViewListener {
    fun countDownOver(bean: XThemeFloatBean)

    fun floatViewClick(bean: XThemeFloatBean)

    fun floatViewClose(bean: XThemeFloatBean)

    fun floatViewShow(bean: XThemeFloatBean)
}
