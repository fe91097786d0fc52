/*
 * Wraps DramaDetailActivity as a function of XThemeOperationData, so a source of operation data
 * can pass data that arrives on entry straight to the activity's handleOpDialog, after a debug log
 * line.
 */
package com.net.hlvideo.ui.drama.detail

import com.cyvozo.bean.XThemeOperationData
import com.xy.common.ext.debugLog

/** 处理运营弹窗 */
class EntryOperationDialogCallback(private val activity: DramaDetailActivity) :
        (XThemeOperationData) -> Unit {

  /**
   * Operation data arriving on page entry goes to the same handleOpDialog path as the back-press
   * one.
   */
  override fun invoke(event: XThemeOperationData) {
    debugLog("进入页面 运营弹窗处理", activity.TAG)
    activity.handleOpDialog(event)
  }
}
