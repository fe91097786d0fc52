/*
 * Carries the optional nested attributes of an event report as mutable nullable properties, which
 * callers set one by one before reporting. Every field is a String? except advertising_platform,
 * which is an Int?. toMap turns the object into a flat string map by parsing the text from
 * toJsonString with fastjson. A blank string or any exception during parsing gives null rather
 * than a map.
 */
package com.net.common.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.xy.common.ext.toJsonString

/**
 * 埋点上报二级属性
 */
 class AMSecondLevel {
//图片、视频、文章中相同属性

    /** 物料内容id */
    var content_id: String? = null
    /** 物料内容名称 */
    var resource_name: String? = null
    /** 物料内容类型 */
    var content_type: String? = null
    /** 内容位置 */
    var resource_position: String? = null

     /** 内容bigg_id */
    var part_no: String? = null
    /** 视频播放方式 */
    var advertising_type: String? = null
    /** 广告id */
    var advertising_id: String? = null
     /** 投放位置 */
     var advertising_space: String? = null
     /** 广告平台 */
     var advertising_platform: Int? = null
    /** 广告名称 */
    var advertising_name: String? = null
    /** ecpm */
     var ecpm: String? = null
    var art_data_id: String? = null
    var art_item_name: String? = null
    var art_type: String? = null
    var code_bits: String? = null
    var coin_num: String? = null
     var error_data: String? = null
    var item_id: String? = null
    var order_type: String? = null
    var parameter_data: String? = null
    /** 支付ID */
    var pay_id: String? = null
    /** 支付名称 */
    var pay_name: String? = null
    /** 支付来源页 */
    var pay_source: String? = null
    var position: String? = null
    var recom_skits_id: String? = null
    var resource_fatherid: String? = null
    var resource_id: String? = null

    var resource_type: String? = null
    var show_type: String? = null
    var skits_id: String? = null
    var skits_name: String? = null
    /** 剧来源 */
     var skits_source: String? = null
    var sort_id: String? = null
    var sort_name: String? = null
    var title: String? = null
    /** 解锁花费书币数量统一为String */
    var unlock_coin: String? = null
     /** 解锁部数 */
     var unlock_part: String? = null
    var url: String? = null
     /** 支付金额 */
     var pay_amount: String? = null
    /**
     * Returns null in two cases, a blank serialized string or a failed parse, so callers must
     * handle null as well as a map.
     */
    fun toMap(): Map<String, String>? {
        val jsonStr = toJsonString()
        return if (jsonStr.isNullOrBlank()) {
            null
        } else {
            // runCatching catches any exception from parseObject, for example text that is not a
            // JSON object, and getOrNull turns it into null instead of throwing.
            runCatching {
                // The anonymous TypeReference subclass keeps the generic target type Map<String,
                // String> at runtime, so fastjson knows what to build.
                JSON.parseObject(jsonStr, object : TypeReference<Map<String, String>>() {})
            }.getOrNull()
        }
    }
}
