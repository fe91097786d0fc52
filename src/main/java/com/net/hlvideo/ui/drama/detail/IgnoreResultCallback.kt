/*
 * A shared (Boolean) -> Unit callback that ignores its argument.
 */
package com.net.hlvideo.ui.drama.detail

/** 空回调，不处理结果 */
object IgnoreResultCallback : (Boolean) -> Unit {

  override fun invoke(b: Boolean) {}
}
