/*
 * Starts the unlocked drama episode once no dialog is in the way. With an empty baseDialogMap it
 * plays at once; otherwise it ties playback to the current dialog's dismissal through the shared
 * playBlock reference.
 */
package com.net.hlvideo.ui.drama.detail

import com.xy.common.ext.debugLog
import kotlin.jvm.internal.Ref

/** 播放当前剧集 */
class PlayAfterDialogsAction(
        private val activity: DramaDetailActivity,
        private val playBlock: Ref.ObjectRef<() -> Unit>
) : () -> Unit {

  /**
   * Plays at once when no dialog is tracked; otherwise defers playback to the current dialog's
   * dismissal.
   */
  override fun invoke() {
    debugLog("handleOpDialog baseDialogMap = ${activity.baseDialogMap}", "baseDialogMap")
    if (activity.baseDialogMap.isEmpty()) {
      activity.playUnlockDramaIndex()
    } else {
      // 如果当前有弹窗 延迟弹窗等弹窗结束
      val currentDialog = activity.currentDialog
      debugLog(
              "handleOpDialog currentDialog = ${currentDialog?.javaClass?.simpleName}",
              "baseDialogMap"
      )
      if (currentDialog != null) {
        // playBlock.element is read only when the dialog closes, so whatever block is stored at
        // that moment runs; a null element means nothing plays.
        currentDialog.addDismissCallback { playBlock.element?.invoke() }
      }
      // The map is non-empty but there is no current dialog, so playback is not left waiting.
      if (currentDialog == null) {
        activity.playUnlockDramaIndex()
      }
    }
  }
}
