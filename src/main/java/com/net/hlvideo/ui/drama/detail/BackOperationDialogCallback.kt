/*
 * Implements a function type so it can be passed wherever an XThemeOperationData handler is
 * expected. It logs under the activity's TAG and hands the data on.
 */
package com.net.hlvideo.ui.drama.detail

import com.cyvozo.bean.XThemeOperationData
import com.xy.common.ext.debugLog

class BackOperationDialogCallback(private val activity: DramaDetailActivity) :
        (XThemeOperationData) -> Unit {

  /**
   * Detainment data on back press shares the handleOpDialog flow with page entry.
   */
  override fun invoke(event: XThemeOperationData) {
    debugLog("挽留运营弹窗处理", activity.TAG)
    activity.handleOpDialog(event)
  }
}
