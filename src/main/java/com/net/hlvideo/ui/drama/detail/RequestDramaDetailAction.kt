/*
 * Blocks touch and requests drama detail for the target episode. The result goes to
 * HandleDramaBeanAction with the playing episode (1 if unknown) and the target. For example, a
 * null playing index with target 5 gives (1, 5).
 */
package com.net.hlvideo.ui.drama.detail

class RequestDramaDetailAction(val activity: DramaDetailActivity, val index: Int) : () -> Unit {

    override fun invoke() {
        activity.baseCanTouch = false
        val lastIndex = activity.mDramaBean?.index
        val playingIndex = lastIndex ?: 1
        activity.viewModel.requestDramaDetail(
            activity.mDramaBean,
            dramaIndex = index.toString(),
            callback = HandleDramaBeanAction(
                activity,
                playingIndex,
                lastIndex = index
            )
        )
    }
}
