/*
 * Default IDramaWidget hooks: attaching and detaching do nothing, and requestEpisodeNumList builds
 * the episode numbers from the total of the widget's drama.
 */
package app.drama.widget

import android.util.Log
import com.net.hlvideo.drama.widget.IDramaWidget

class EpisodeNumListHelper {
    companion object {
        @JvmStatic
        fun onAttached(widget: IDramaWidget?) {
        }

        /**
         * 按剧集总数生成 1..total 的集数列表并回调
         */
        @JvmStatic
        fun requestEpisodeNumList(
            any: IDramaWidget,
            block: (MutableList<Int>) -> Unit,
        ) {
            val list = mutableListOf<Int>()
            // A missing drama or total yields 0, so the callback gets an empty list; a total of 3
            // gives [1, 2, 3].
            val total = any.dramaBean?.total ?: 0
            (0 until total).forEach {
                list.add(it + 1)
            }
            Log.d("IDramaWidget","requestTubeEpisodeNumList onError list:${list}")
            // The callback runs synchronously, before this method returns.
            block.invoke(list)
        }


        @JvmStatic
        fun onDetached(tubeBean: IDramaWidget?) {
        }
    }
}
