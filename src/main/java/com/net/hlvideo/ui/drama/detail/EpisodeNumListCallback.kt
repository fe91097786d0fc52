/*
 * Lets a caller that produces episode numbers open DramaDetailActivity's select-dramas dialog,
 * with that list stored on its drama bean first.
 */
package com.net.hlvideo.ui.drama.detail

class EpisodeNumListCallback(private val activity: DramaDetailActivity) :
        (List<Int>) -> Unit {

  /**
   * The list replaces the drama's episode numbers before the dialog opens; the dialog still opens
   * when mDramaBean is null.
   */
  override fun invoke(list: List<Int>) {
    // toMutableList makes a new list, so later changes to the caller's list do not reach the bean.
    activity.mDramaBean?.apply { episodeNumList = list.toMutableList() }
    activity.showSelectDramasDialog()
  }
}
