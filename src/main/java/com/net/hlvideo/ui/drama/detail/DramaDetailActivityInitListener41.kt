package com.net.hlvideo.ui.drama.detail

/** 空回调，不处理结果 */
object DramaDetailActivityInitListener41 : (Boolean) -> Unit {

  /**
   * The Boolean result is ignored by design.
   */
  override fun invoke(b: Boolean) {}
}
