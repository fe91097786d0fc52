package com.net.common.bean

/**
 * memberType=1, // 用户的会员权益等级
 * textColor=#FFFFFF, // 文字颜色
 * bgImgUrl=https://xxx, // 背景图片地址
 * nameImgUrl=https://xxx, // 名称图片地址
 * bgLinkUrl=138000, // 背景跳转链接
 * buttonImgUrl=https://xxx, // 按钮图片地址
 * buttonText=首页VIP专享, // 按钮文字
 * buttonTextColor=#000000, // 按钮文字颜色
 * buttonBubbleText=限时优惠, // 按钮气泡文字
 * buttonLinkUrl=138001, // 按钮跳转链接
 * describeText=用户可专享超清视频播放、去视频广告、添加专享...等
 * multiple playback line,每日抽取再不花钱、急速下载等权益。, // 描述文字
 * expiryDateText=到期时间：02.23 12:41
 */
class MemberInfoBean {
    /**
     * All fields are nullable strings or ints with no defaults, so each missing server value must
     * be handled at use.
     */
    var memberType: Int? = null                 // 用户的会员权益等级
    var textColor: String? = null               // 文字颜色
    var bgImgUrl: String? = null                // 背景图片地址
    /**
     * The link fields hold whatever the server sends; the class doc shows them as numeric codes
     * like 138000 rather than URLs.
     */
    var nameImgUrl: String? = null              // 名称图片地址
    var bgLinkUrl: String? = null               // 背景跳转链接
    var buttonImgUrl: String? = null            // 按钮图片地址
    var buttonText: String? = null              // 按钮文字
    var buttonTextColor: String? = null         // 按钮文字颜色
    var buttonBubbleText: String? = null        // 按钮气泡文字
    var buttonLinkUrl: String? = null           // 按钮跳转链接
    var describeText: String? = null            // 描述文字
    /**
     * This is ready display text, not a parsed date.
     */
    var expiryDateText: String? = null          // 到期时间
}
