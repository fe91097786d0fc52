/*
 * One saved prompt; every setting is kept as a string, including the duration and the font size.
 */
package com.net.hlvideo.bean

/**
 * 提词：saved in DataStoreManager.hintHistoryData.
 */
class TeleprompterListBean {
    var hintTitle: String? = null
    var hintContent: String? = null
    var hintDuration: String? = null
    var hintFontSize: String? = null
}
