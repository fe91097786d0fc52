/*
 * Holds today's sign flag and the list of sign items.
 */
package com.net.hlvideo.bean

import com.net.common.util.TimeUtil

class TaskTabSignInfoBean {

    /**
     * Computed once at construction from the current time.
     */
    var mDateDay = TimeUtil.getDateDay(System.currentTimeMillis())
    var signFlag: Int? = null      //今日签到状态
    var signList: MutableList<TaskTabSignItemBean>? = null
}
