/*
 * Holds the title, content, style, advert type, member jump settings and button list of an ad-free
 * unlock dialog.
 */
package com.net.hlvideo.bean

/**
 * 免广告解锁弹框
 */
class AdUnlockDialog {
    var title: String? = null
    var content: String? = null
    //弹框的样式
    var dialogType: String? = null
    var advType: String? = null
    var memberJumpFlag: String? = null
    var memberJumpUrl: String? = null
    //按钮说明
    var unlockButtonItemVoList: List<AdUnlockDialogButton>? = null
}
