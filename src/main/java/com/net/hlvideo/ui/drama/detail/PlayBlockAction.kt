/*
 * Used where a stable function object is needed while the block inside the shared Ref.ObjectRef
 * can still be swapped.
 */
package com.net.hlvideo.ui.drama.detail

import kotlin.jvm.internal.Ref

class PlayBlockAction(private val playBlock: Ref.ObjectRef<() -> Unit>) :
        () -> Unit {

  /**
   * Runs whatever block is in the shared reference when invoked, not when it was created.
   */
  override fun invoke() {
    playBlock.element()
  }
}
