/*
 * Holds one task entry as mutable nullable fields; only localLastOne is non-null, and it defaults
 * to false.
 */
package com.net.hlvideo.bean

// 任务 Item
class TaskTabTaskItemBean {
    var dataId: String? = null
    var taskKey: String? = null
    var taskType: Int? = null
    var taskTitle: String? = null
    var taskSubtitle: String? = null
    var imgUrl: String? = null
    var sortNo: Int? = null
    var buttomContent: String? = null
    var endSeconds: Int? = null
    var eventCode: Int? = null
    var eventName: String? = null
    var status: Int? = null
    var jumpUrl: String? = null
    var rewardAmountType: Int? = null
    var rewardMaxAmountStr: String? = null
    var rewardImgUrl: String? = null
    /**
     * This class never sets it, so it stays false unless other code sets it on the item.
     */
    var localLastOne: Boolean = false // 本地标记：是否是最后一个
}
