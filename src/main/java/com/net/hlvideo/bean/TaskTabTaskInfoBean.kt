/*
 * Holds a nullable list of daily task items as a mutable data holder.
 */
package com.net.hlvideo.bean

// 每日任务信息
class TaskTabTaskInfoBean {
    var everyDayTaskList: List<TaskTabTaskItemBean>? = null
}
