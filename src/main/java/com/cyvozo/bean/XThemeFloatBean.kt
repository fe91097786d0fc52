/*
 * Mutable data holder for one float badge, with every field nullable. Every field defaults to null
 * except appResourceType, which defaults to "floatView". extraTrackMap is derived on read: an
 * explicitly set map wins, otherwise it is parsed from buryingPointInfo.
 */
package com.cyvozo.bean

import androidx.annotation.Keep
import com.cyvozo.ext.getUrlParams

/**
 * @description: 浮标
 */
@Keep
class XThemeFloatBean {
	var id: String? = null

	/**
	 * 资源Id
	 */
	var resourceId: String? = null

	/**
	 * 资源类型，默认值：floatView
	 */
	var appResourceType: String? = "floatView"

	/**
	 * 唯一编码
	 */
	var uniquenessCode: String? = null

	/**
	 * 浮标名称
	 */
	var name: String? = null

	/**
	 * 浮标类型
	 */
	var floatType: Int? = null

	/**
	 * 功能代码
	 */
	var functionCode: String? = null

	/**
	 * 角标倒计时文本
	 */
	var countDownRes: XThemeCountDownBean? = null

	/**
	 * 角标显示数量
	 */
	var cornerNum: String? = null

	/**
	 * 浮标图片
	 */
	var image: String? = null

	/**
	 * 点击频次
	 */
	var frequency: Int? = null

	/**
	 * 关闭开关
	 */
	var closeSwitch: Int? = null

	/**
	 * 位置
	 */
	var position: String? = null

	/**
	 * 状态
	 */
	var status: String? = null

	/**
	 * 创建时间
	 */
	var createTime: String? = null

	/**
	 * 修改时间
	 */
	var updateTime: String? = null

	/**
	 * 扩展参数
	 */
	var dataFunction: String? = null

	/**
	 * 业务编码
	 */
	var businessCode: String? = null

	/**
	 * 业务关键值
	 */
	var businessParamJson: String? = null

	/**
	 * H5标识
	 */
	var protocol: String? = null

	/**
	 * 功能key
	 */
	var functionKey: String? = null

	/**
	 * 外部埋点参数
	 */
	var buryingPointInfo: String? = null

	/**
	 * 埋点参数，未设置时由 buryingPointInfo 解析
	 */
	var extraTrackMap: Map<String, Any>? = null
		get() {
			// The parsed map is not stored in the backing field, so each read without an explicit
			// map parses buryingPointInfo again, and changes to buryingPointInfo show up on the
			// next read.
			return field ?: getUrlParams(buryingPointInfo)
		}
}
