/*
 * Integer dialog priorities, starting at Int.MAX_VALUE; several share a value, such as
 * DIALOG_OPEN_BOX and CERTIFICATION, and UPDATE_APP is above every constant except MAX_LEVEL and
 * YOUNG_MODE_TIPS.
 */
package com.net.common.constant

object DialogLevel {
    // 最高级别
    const val MAX_LEVEL = 2147483647
    const val YOUNG_MODE_TIPS = 2147483647
    const val DIALOG_OPEN_BOX = 2147480647
    const val CERTIFICATION = 2147480647
    const val FUNCTION = 2147479647
    const val RED_PACKAGE = 2147480447
    const val TODAY_FATE = 2147480547
    const val PERMISSION = 2147480347  // 权限申请弹窗
    const val GUIDE_PUBLISH = 2147478647  // 发布拉链指引
    const val NEW_GUY_DIALOG = 2147481147 //新人引导
    const val UPDATE_APP = 2147481647 // 更新弹窗
    const val OPERATION = 2147476647
    const val INVITATION_VIDEO = 2147477647  // 自动邀约拉链弹框

}
