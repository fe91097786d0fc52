/*
 * Wraps DramaDetailActivity as a no-argument function, so code that takes a () -> Unit can start
 * the view model's close-page ad request.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog

/** 获取随机广告 */
class ClosePageAdAction(private val activity: DramaDetailActivity) : () -> Unit {

  /**
   * Runs when no operation dialog is available and requests a close-page ad instead.
   */
  override fun invoke() {
    debugLog("onBackPressed showDetainmentDialog 没有运营弹窗 随机广告", activity.TAG)
    activity.viewModel.requestClosePageAd()
  }
}
