/*
 * Reports float view show, click and close events with the bean's own track fields merged with
 * this screen's track parameters, and navigates to the bean's protocol on click. When the
 * countdown ends it posts the page code on the refreshData bus channel. Page name and code come
 * from the lifecycle owner when it implements IActivityPoint.
 */
package com.cyvozo.base

import androidx.lifecycle.LifecycleOwner

import com.jeremyliao.liveeventbus.LiveEventBus
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.component.floatView.FloatViewListener
import com.cyvozo.ext.addRouterParam
import com.cyvozo.manager.XThemeManger
import com.cyvozo.util.XThemeTrackUtil
import com.xy.track.ui.IActivityPoint

class DefaultFloatViewListener constructor(val lifecycleOwner: LifecycleOwner, private val trackParams: MutableMap<String, Any?> = mutableMapOf()) : FloatViewListener {

    /**
     * Kept when the lifecycle owner is not an IActivityPoint; pageCode then stays empty, so
     * countDownOver posts an empty string.
     */
    var page: String = "首页"

    var pageCode = ""

    init {
        if (lifecycleOwner is IActivityPoint) {
            page = lifecycleOwner.getPageName()
            pageCode = lifecycleOwner.getPageCode()
        }
    }

    override fun countDownOver(bean: XThemeFloatBean) {
        LiveEventBus.get<String>("refreshData").post(pageCode)
    }

    override fun floatViewClick(bean: XThemeFloatBean) {
        val tempMap = mutableMapOf<String, Any?>()
        bean.extraTrackMap?.let { tempMap.putAll(it) }
        // Constructor params go in after the bean's map, so on a shared key the trackParams value
        // overwrites the bean's.
        tempMap.putAll(trackParams)
        XThemeTrackUtil.resourceClick(bean.id, "悬浮窗", bean.name, bean.position, bean.resourceId, tempMap)
        // A null protocol gives a null router, which is still handed to navigationRouter; the call
        // is skipped only when mProxy is null.
        val router = bean.protocol?.addRouterParam(paramsMap = tempMap)
        XThemeManger.mProxy?.navigationRouter(router)
    }

    override fun floatViewClose(bean: XThemeFloatBean) {
        val tempMap = mutableMapOf<String, Any?>()
        bean.extraTrackMap?.let { tempMap.putAll(it) }
        tempMap.putAll(trackParams)
        XThemeTrackUtil.resourceClose(bean.id, "悬浮窗", bean.name, bean.position, bean.resourceId, tempMap)
    }

    override fun floatViewShow(bean: XThemeFloatBean) {
        val tempMap = mutableMapOf<String, Any?>()
        bean.extraTrackMap?.let { tempMap.putAll(it) }
        tempMap.putAll(trackParams)
        XThemeTrackUtil.resourceShow(bean.id, "悬浮窗", bean.name, bean.position, bean.resourceId, trackMap = tempMap)
    }
}
