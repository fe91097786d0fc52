/*
 * Builds analytics events and posts them through TrackManager, or through AnalysisManager for
 * exception and timing data. Most event methods fill an AMSecondLevel or a map of attributes and
 * pass it to itemShow or itemClick. Those methods wrap the attributes with page info that
 * getFirstLevel reads from the current activity or fragment. Other methods post a flat JSONObject
 * with no page info. The singleton also holds resource and source fields, and each assignment to
 * one of them pushes the current trio to NedBaseInfoConfig, so the order of assignments decides
 * what that config sees in between.
 */
package com.net.common.util

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.net.common.bean.AMFirstLevel
import com.net.common.bean.AMSecondLevel
import com.net.common.ext.getRouterParams
import com.net.common.manager.UserManager
import com.net.common.ui.main.MainActivity
import com.xy.analytics.sdk.AnalysisManager
import com.xy.analytics.sdk.extension.NedBaseInfoConfig
import com.xy.common.ext.debugLog
import com.xy.track.TrackManager
import com.xy.track.ui.IActivityPoint
import com.xy.track.ui.IFragmentPoint
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.lifecycle.ActivityManager

import org.json.JSONObject

/**
 * A process-wide singleton, so the fields below are shared by every caller and hold whatever was
 * assigned last.
 */
object TrackUtil {
    /**
     * Each assignment calls updateResource with the new id and the current event_source and
     * resource_name. Setting id and then name therefore sends two updates, and the first one still
     * carries the old name.
     */
    var resource_id: String? = null
        set(value) {
            field = value
            //分析数据
            NedBaseInfoConfig.getInstance().updateResource(event_source, value, resource_name)
        }

    var resource_name: String? = null
        set(value) {
            field = value
            //分析数据
            NedBaseInfoConfig.getInstance().updateResource(event_source, resource_id, value)
        }

    /**
     * The stored value is checked against the activity in front at the moment of assignment, not
     * at the moment of any later event.
     */
    var event_source: String? = null
        set(value) {
            val currentActivity = ActivityManager.getCurrentActivity()
            // The value is kept only for "push" or "eckpy", or when MainActivity is current;
            // otherwise the field becomes "". For example, assigning null while another activity
            // is in front stores "", not null.
            field = if (value == "push" || value == "eckpy" || currentActivity is MainActivity) {
                value
            } else {
                ""
            }
            //分析数据
            NedBaseInfoConfig.getInstance().updateResource(value, resource_id, resource_name)
        }

    var skits_source: String? = null // 来源
    var part_no: String? = null
    var item_id: String? = null //上tab id 或 推荐流id
    var skits_id: String? = null //排播id
    var skits_name: String? = null //排播名称


    //清理 event_source 及资源信息
    fun cleanEventSource() {
        // Each of these three assignments runs its setter and sends its own updateResource call,
        // so three intermediate updates go out before the final reset below. event_source ends as
        // "" unless MainActivity is current at this moment.
        event_source = null
        resource_id = null
        resource_name = null
        //分析数据
        NedBaseInfoConfig.getInstance().updateResource("", "", "")
    }

    //首页点击上tab
    fun mainTabClick(sort_name: String?, sort_id: String?) {
        // Uses the AMSecondLevel overload of itemClick, so the tab fields are nested under
        // item_attr next to the page info.
        itemClick("firstpage_sort_click", AMSecondLevel().apply {
            this.sort_name = sort_name
            this.sort_id = sort_id
        })
    }

    //点击来源页按钮或控件事件
    fun resourceClick(
        resourceId: String? = null,
        resourceType: String? = null,
        resourceName: String? = null,
        resourcePosition: String? = null,
        resourceFatherId: String? = null,
        contentId: String? = null,
        contentType: String? = null,
        protocolUrl: String? = null,
        extraMap: Map<String, Any?>? = null
    ) {
        // recom_skits_id is the "dramaId" router parameter of protocolUrl, or null when no URL is
        // given. Uses the map overload of itemClick.
        itemClick("resources", mutableMapOf<String, Any?>(
            "resource_id" to resourceId,
            "resource_type" to resourceType,
            "resource_name" to resourceName,
            "resource_position" to resourcePosition,
            "resource_fatherid" to resourceFatherId,
            "content_id" to contentId,
            "content_type" to contentType,
            "recom_skits_id" to protocolUrl?.getRouterParams("dramaId")
        ).apply {
            // extraMap is applied last, so a key it shares with the built map, for example
            // "resource_id", replaces the value from the named parameter.
            extraMap?.let { putAll(it) }
        })
    }

    //关闭来源页按钮或控件事件
    fun resourceClose(
        resourceId: String? = null,
        resourceType: String? = null,
        resourceName: String? = null,
        resourcePosition: String? = null,
        resourceFatherId: String? = null,
        contentId: String? = null,
        contentType: String? = null,
        protocolUrl: String? = null,
        extraMap: Map<String, Any?>? = null
    ) {
        // Same payload shape as resourceClick, posted as a click with the item code
        // "resources_close".
        itemClick("resources_close", mutableMapOf<String, Any?>(
            "resource_id" to resourceId,
            "resource_type" to resourceType,
            "resource_name" to resourceName,
            "resource_position" to resourcePosition,
            "resource_fatherid" to resourceFatherId,
            "content_id" to contentId,
            "content_type" to contentType,
            "recom_skits_id" to protocolUrl?.getRouterParams("dramaId")
        ).apply {
            extraMap?.let { putAll(it) }
        })
    }

    //来源页按钮或控件展示事件
    fun resourceShow(
        resourceId: String? = null,
        resourceType: String? = null,
        resourceName: String? = null,
        resourcePosition: String? = null,
        resourceFatherId: String? = null,
        contentId: String? = null,
        contentType: String? = null,
        protocolUrl: String? = null,
        extraMap: Map<String, Any?>? = null
    ) {
        // Same payload as resourceClick, but it goes out through itemShow, so the outer event is
        // item_show with the item code "resources".
        itemShow("resources", mutableMapOf<String, Any?>(
            "resource_id" to resourceId,
            "resource_type" to resourceType,
            "resource_name" to resourceName,
            "resource_position" to resourcePosition,
            "resource_fatherid" to resourceFatherId,
            "content_id" to contentId,
            "content_type" to contentType,
            "recom_skits_id" to protocolUrl?.getRouterParams("dramaId")
        ).apply {
            extraMap?.let { putAll(it) }
        })
    }

    //页面模块/页面浮层展示
    fun templateListShow(
        artType: String?,
        artDataId: String?,
        itemId: String?,
        title: String?
    ) {
        // The attributes go into AMSecondLevel fields, so the nested JSON keys follow that class's
        // property names.
        itemShow("template_list_show", AMSecondLevel().apply {
            this.art_type = artType
            this.art_data_id = artDataId
            this.item_id = itemId
            this.title = title
        })
    }

    //模块展示
    fun partShow(artType: String?, artDataId: String?, itemId: String?) {
        itemShow("part_show", AMSecondLevel().apply {
            this.art_type = artType
            this.art_data_id = artDataId
            this.item_id = itemId
        })
    }

    //广告展示
    fun adShow(
        advertisingSpace: String?,
        advertisingType: String?,
        codeBits: String?,
        ecpm: String?,
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
        advertisingName: String? = null,
        advertisingPlatform: Int? = null,
        advertisingId: String? = null,
    ) {
        // Every argument, including the optional skits and advertising details, is copied into the
        // nested attributes. Omitted ones stay null.
        itemShow("advertising_show", AMSecondLevel().apply {
            this.advertising_space = advertisingSpace
            this.advertising_type = advertisingType
            this.code_bits = codeBits
            this.ecpm = ecpm
            this.part_no = partNo
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.skits_source = skitsSource
            this.advertising_name = advertisingName
            this.advertising_platform = advertisingPlatform
            this.advertising_id = advertisingId
        })
    }

    //广告播放完成事件
    fun adPlayFinish(
        advertisingSpace: String?,
        advertisingType: String?,
        codeBits: String?,
        skitsId: String? = null,
        skitsName: String? = null,
        partNo: String? = null,
    ) {
        // Posted directly as its own event "advertising_watch" rather than as item_show. Only the
        // three advertising fields are placed in item_attr.
        val second = AMSecondLevel().apply {
            this.advertising_space = advertisingSpace
            this.advertising_type = advertisingType
            this.code_bits = codeBits
        }
        // An empty item code still gives the page info from the current screen. The event is
        // identified by the name passed to post, not by item_code.
        val first = getFirstLevel("")
        first.item_attr = second
        TrackManager.post("advertising_watch", JSONObject(JSON.toJSONString(first)))
    }

    //点击广告事件
    fun adClick(
        advertisingSpace: String?,
        advertisingType: String?,
        codeBits: String?,
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
        advertisingId: String? = null,
    ) {
        itemClick("advertising_click", AMSecondLevel().apply {
            this.advertising_space = advertisingSpace
            this.advertising_type = advertisingType
            this.code_bits = codeBits
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.part_no = partNo
            this.skits_source = skitsSource
            this.advertising_id = advertisingId
        })
    }

    //请求广告事件
    fun adRequest(advertisingSpace: String?, advertisingType: String?) {
        // Like adPlayFinish, this posts a standalone event with page info and an empty item code.
        // adReturn follows the same pattern under "traffic_return".
        val second = AMSecondLevel().apply {
            this.advertising_space = advertisingSpace
            this.advertising_type = advertisingType
        }
        val first = getFirstLevel("")
        first.item_attr = second
        TrackManager.post("traffic_request", JSONObject(JSON.toJSONString(first)))
    }

    //收到广告事件
    fun adReturn(advertisingSpace: String?, advertisingType: String?) {
        val second = AMSecondLevel().apply {
            this.advertising_space = advertisingSpace
            this.advertising_type = advertisingType
        }
        val first = getFirstLevel("")
        first.item_attr = second
        TrackManager.post("traffic_return", JSONObject(JSON.toJSONString(first)))
    }

    //剧集页展示事件
    fun dramaDetailShow(
        itemId: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        partNo: String? = null,
        sourceType: String? = null,
        type: String? = null,
    ) {
        // type is recorded as sort_name and sourceType as skits_source, matching the field names
        // that playShow uses for the same inputs.
        itemShow("skits_part_show", AMSecondLevel().apply {
            this.item_id = itemId
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.part_no = partNo
            this.skits_source = sourceType
            this.sort_name = type
        })
    }

    //剧集结束事件
    fun finishClick(artType: String?, artDataId: String?, artItemName: String? = null) {
        // Sent as a click with the art type, data id and item name nested under item_attr.
        itemClick("finish_click", AMSecondLevel().apply {
            this.art_type = artType
            this.art_data_id = artDataId
            this.art_item_name = artItemName
        })
    }

    //播放剧集事件
    fun playShow(
        itemId: String?,
        skitsId: String? = null,
        skitsName: String? = null,
        itemPosition: Int? = null,
        sourceType: String? = null,
        type: String? = null,
    ) {
        // Produces the same nested fields as dramaDetailShow, except part_no, under the item code
        // "play_show".
        itemShow("play_show", AMSecondLevel().apply {
            this.item_id = itemId
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.skits_source = sourceType
            this.sort_name = type
        })
    }

    //授权取消或失败上报
    fun authFail(authResult: AuthResult) {
        // Only the cancel and fail states are reported; any other state returns without posting.
        if (authResult.authState == AuthState.AUTH_CANCEL || authResult.authState == AuthState.AUTH_FAIL) {
            // Any exception thrown while logging or posting is caught and dropped, so the caller's
            // auth flow carries on.
            try {
                debugLog("TrackUtil authState = ${authResult.authState}", "authFail")
                // trackData must be non-null and non-empty; it becomes bind_source. authType "1"
                // maps to bind_type "2", and any other value maps to "1". The reason is the fixed
                // cancel text for AUTH_CANCEL, otherwise authMsg.
                if (authResult.trackData?.isNotEmpty() == true) {
                    authBindFail(
                        authResult.trackData,
                        if (authResult.authType == "1") "2" else "1",
                        if (authResult.authState == AuthState.AUTH_CANCEL) "主动取消" else authResult.authMsg
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 上传授权失败
     */
    private fun authBindFail(bindSource: String?, bindType: String?, reason: String?) {
        // A flat map with no page info, posted under the event name "binding_fail".
        TrackManager.post("binding_fail", JSONObject(JSON.toJSONString(mutableMapOf<String, Any?>().apply {
            this["bind_source"] = bindSource
            this["bind_type"] = bindType
            this["reason"] = reason
        })))
        debugLog("TrackUtil authFail 上报", "authFail")
    }

    //解锁频道资源包成功
    fun partUnlock(artType: String?, artDataId: String?, artItemName: String?) {
        // The art fields are set on the outer level itself, and no item_attr is attached.
        val first = getFirstLevel("")
        first.artType = artType
        first.artDataId = artDataId
        first.artDataItemName = artItemName
        TrackManager.post("part_unlock", JSONObject(JSON.toJSONString(first)))
    }

    //支付唤起页展示
    fun payPopShow(artType: String?, artDataId: String?, artDataItemName: String?) {
        // Goes out as an item_click event whose item code is "pay_pop_show".
        itemClick("pay_pop_show", AMSecondLevel().apply {
            this.art_type = artType
            this.art_data_id = artDataId
            this.art_item_name = artDataItemName
        })
    }

    //应用异常上报
    fun appException(jsonObject: JSONObject) {
        // Sent through AnalysisManager rather than TrackManager, with the caller's JSONObject
        // passed through unchanged after it is logged.
        Log.d("app_exception", jsonObject.toString())
        AnalysisManager.getInstance().track("app_exception", jsonObject)
    }

    //应用异常展示事件
    fun appError(
        showType: String?,
        apiUrl: String? = null,
        parameterData: String? = null,
        errorData: String? = null,
    ) {
        itemShow("app_abnormal", AMSecondLevel().apply {
            this.show_type = showType
            this.url = apiUrl
            this.parameter_data = parameterData
            this.error_data = errorData
        })
    }

    //耗时上报
    fun timeConsuming(workCode: String, duration: Long, status: String) {
        // duration is stored as a JSON number; the units are whatever the caller measured in.
        AnalysisManager.getInstance().track("time_consuming", JSONObject().apply {
            put("work_code", workCode)
            put("duration", duration)
            put("status", status)
        })
    }

    //剧集解锁弹窗展示
    fun dramaUnlockPopDialogShow(
        itemId: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        partNo: String? = null,
        sourceType: String? = null,
    ) {
        // Reports the unlock dialog with its episode fields under item_attr, posted as item_show.
        itemShow("unlock_pop_show", AMSecondLevel().apply {
            this.item_id = itemId
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.part_no = partNo
            this.skits_source = sourceType
        })
    }

    //剧集选集弹窗展示
    fun dramaChoosePopDialogShow(
        skitsId: String? = null,
        skitsName: String? = null,
        partNo: String? = null,
        sourceType: String? = null,
    ) {
        itemShow("choose_pop_show", AMSecondLevel().apply {
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.part_no = partNo
            this.skits_source = sourceType
        })
    }

    //解锁成功弹窗
    fun unlockSuccessDialogShow(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
    ) {
        itemShow("unlock_sucess_show", AMSecondLevel().apply {
            this.part_no = partNo
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.skits_source = skitsSource
        })
    }

    //金币解锁展示
    fun coinUnlockShow(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
        unlockCoinNum: String? = null,
        unlockPart: String? = null,
    ) {
        // coin_num is read from the current user's diamondTotal when this is called, so it
        // reflects the balance before any pending deduction is applied.
        itemShow("coin_unlock_show", AMSecondLevel().apply {
            this.part_no = partNo
            this.skits_id = skitsId
            this.skits_name = skitsName
            this.skits_source = skitsSource
            this.unlock_coin = unlockCoinNum
            this.unlock_part = unlockPart
            this.coin_num = UserManager.getUserInfo().diamondTotal
        })
    }

    //金币解锁成功
    fun coinUnlockSuccess(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
        unlockCoinNum: String? = null,
        unlockPart: String? = null,
    ) {
        // A flat JSONObject without page info. org.json's put with a null value removes the key,
        // so omitted arguments are missing from the payload rather than present as null.
        TrackManager.post("coin_unlock_track", JSONObject().apply {
            put("skits_id", skitsId)
            put("skits_name", skitsName)
            put("part_no", partNo)
            put("skits_source", skitsSource)
            put("unlock_coin", unlockCoinNum)
            put("unlock_part", unlockPart)
        })
    }

    //登录页展示
    fun loginShow() {
        // An empty AMSecondLevel still gives an item_show event with page info and the item code
        // "login_show".
        itemShow("login_show", AMSecondLevel())
    }

    //登录点击未通过：itemId 1 未输入验证码, 2 验证码错误, 3 未勾选协议
    fun loginClick(itemId: String?) {
        itemClick("login_click", AMSecondLevel().apply {
            this.item_id = itemId
        })
    }

    //提现点击事件
    fun withdrawalClickEvent(itemId: String?) {
        // itemId is the only attribute and is nested under item_attr.
        itemClick("to_cash_click", AMSecondLevel().apply {
            this.item_id = itemId
        })
    }

    //剧集解锁
    fun skitsUnlock(partNo: String? = null, skitsId: String? = null, skitsName: String? = null, sourceType: String? = null, unlockPart: String? = null) {
        // Flat payload with no page info, and, as with coinUnlockSuccess, null arguments are left
        // out of the JSON.
        TrackManager.post("skits_unlock_track", JSONObject().apply {
            put("skits_id", skitsId)
            put("skits_name", skitsName)
            put("skits_source", sourceType)
            put("part_no", partNo)
            put("unlock_part", unlockPart)
        })
    }

    //订单支付后解锁剧集埋点
    fun skitsUnlockPay(
        skitsId: String? = null,
        skitsName: String? = null,
        partNo: String? = null,
        unlockPart: String? = null,
        unlockType: String? = null,
        payAmount: String? = null,
        sourceType: String? = null,
    ) {
        // payAmount is passed as a string, so any formatting is up to the caller.
        TrackManager.post("skits_unlock_pay", JSONObject().apply {
            put("skits_id", skitsId)
            put("skits_name", skitsName)
            put("part_no", partNo)
            put("unlock_part", unlockPart)
            put("unlock_type", unlockType)
            put("pay_amount", payAmount)
            put("skits_source", sourceType)
        })
    }

    /**
     * Builds a plain map so that callers can send arbitrary attribute keys. fastjson leaves out
     * null values by default, so null entries in itemAttr disappear before the string is parsed
     * into a JSONObject.
     */
    fun itemShow(itemCode: String, itemAttr: Map<String, Any?>) {
        val first = getFirstLevel(itemCode)
        val map = mapOf(
            "page" to first.page,
            "page_code" to first.page_code,
            "page_password" to first.page_password,
            "item_code" to itemCode,
            "item_attr" to itemAttr
        )
        TrackManager.post("item_show", JSONObject(JSON.toJSONString(map)))
    }

    /**
     * Kotlin picks this overload when the argument's static type is AMSecondLevel. The whole
     * first-level object is serialised, so its item_code and any other properties travel along
     * with item_attr.
     */
    fun itemShow(itemCode: String, second: AMSecondLevel) {
        val first = getFirstLevel(itemCode)
        first.item_attr = second
        Log.d("item_show", first.toString())
        TrackManager.post("item_show", JSONObject(JSON.toJSONString(first)))
    }

    /**
     * The click counterpart of the map overload of itemShow, with the same shape and the same null
     * dropping, posted as item_click.
     */
    fun itemClick(itemCode: String, itemAttr: Map<String, Any?>) {
        val first = getFirstLevel(itemCode)
        val map = mapOf(
            "page" to first.page,
            "page_code" to first.page_code,
            "page_password" to first.page_password,
            "item_code" to itemCode,
            "item_attr" to itemAttr
        )
        TrackManager.post("item_click", JSONObject(JSON.toJSONString(map)))
    }

    /**
     * The click counterpart of the AMSecondLevel overload of itemShow. It logs the first-level
     * object before posting.
     */
    fun itemClick(itemCode: String, second: AMSecondLevel) {
        val first = getFirstLevel(itemCode)
        first.item_attr = second
        Log.d("item_click", first.toString())
        TrackManager.post("item_click", JSONObject(JSON.toJSONString(first)))
    }

    /**
     * When the current activity is not a FragmentActivity, page and page_code keep AMFirstLevel's
     * defaults. page_password is never set here.
     */
    private fun getFirstLevel(
        itemCode: String,
        pageName: String? = null,
        pageCode: String? = null,
        pagePassword: String? = null
    ): AMFirstLevel {
        val first = AMFirstLevel()
        val activity = ActivityManager.getCurrentActivity()
        if (activity is FragmentActivity) {
            var name = pageName
            var code = pageCode
            // 未传页面信息时从当前页面补全
            if (name.isNullOrEmpty() || code.isNullOrEmpty()) {
                // The MainActivity branch is checked first. It overwrites both values from the
                // visible fragment, but only when that fragment is an IFragmentPoint; otherwise
                // the passed values stay.
                if (activity is MainActivity) {
                    val fragment = activity.getCurrentFragment()
                    if (fragment is IFragmentPoint) {
                        code = fragment.pageCode
                        name = fragment.pageName
                    }
                } else if (activity is IActivityPoint) {
                    // The elvis operator fills only nulls. For example, pageName "" with pageCode
                    // "x" enters this block, keeps code "x", and keeps name "", because "" is not
                    // null.
                    code = code ?: activity.pageCode
                    name = name ?: activity.pageName
                }
            }
            // Whatever is still null after the lookup is stored as "", so page fields are never
            // null on a FragmentActivity.
            first.page = name ?: ""
            first.page_code = code ?: ""
        }
        first.item_code = itemCode
        return first
    }

    /**
     * Writes the page fields into the caller's map, changing it in place, and posts under itemCode
     * as the event name itself rather than as item_show or item_click.
     */
    private fun trackPost(itemCode: String, map: MutableMap<String, Any?>) {
        val first = getFirstLevel(itemCode)
        map["page"] = first.page
        map["page_code"] = first.page_code
        map["page_password"] = first.page_password
        TrackManager.post(itemCode, JSONObject(JSON.toJSONString(map)))
    }
}
