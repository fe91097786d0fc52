package com.net.common.bean

import com.zalrotia.xad.XAdManager

class FunctionSwitchConfigBean {
    var enable_first_pre_load_ad_switch: Int? = null // 是否开启第一次激励视频预加载缓存
    var enable_next_pre_load_ad_switch: Int? = 1 // 是否开启激励广告下一次再预加载 1开启 0关闭 无字段 则默认为1 等同于开启状态
        set(value) {
            field = value
            XAdManager.enable_next_pre_load_ad_switch = value ?: 1
        }
    /**
     * These switches are nullable; null should be read as the stated default 0.
     */
    var member_entrance_home_page_switch: Int? = null // 首页根据权益移除会员入口开关 默认0 0关闭 1开启
    var member_entrance_center_page_switch: Int? = null // 我的页面会员放在权益下方开关 默认0 0关闭 1开启
    var recharge_entrance_center_page_switch: Int? = null // 个人中心VIP会员下面是否有充值按钮 默认0 0关闭 1开启
    var auto_renew_member_entry_switch: Int? = null // 是否开启自动续费会员入口开关
    var appExamineNotificationBar: Int? = null // app审核消息通知开关
    var nearbyPositioningDialogLoginOpen: Int? = null // 获取当前位置信息的对话框是否直接已登入形式弹出 加载启动页动态调用
    var loginBindPhonePassButton: Int? = null // 绑定手机页面是否有跳过按钮 默认0
    var loginBindPhonePageSwitch: Int? = null // 手机一键登陆后是否跳转到绑定手机页面 默认0
}
