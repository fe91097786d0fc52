package com.net.hlvideo.bean

/**
 * Null means the switch was not sent, distinct from 0 (off).
 */
class ExamineInfoBean {
    var coinModuleExamineSwitch: Int? = null	//模块审核开关 0-关 1-开
}
