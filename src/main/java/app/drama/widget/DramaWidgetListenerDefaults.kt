/*
 * Static no-op defaults for the DramaWidgetListener callbacks, each taking the listener as its
 * first argument and ignoring it. Every method except isNeedBlock returns nothing and does
 * nothing, so a listener that delegates here reacts to no widget event.
 */
package app.drama.widget

import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetCallback
import com.net.hlvideo.drama.widget.DramaWidgetListener

class DramaWidgetListenerDefaults {
    companion object {
        @JvmStatic
        fun onWidgetReady(any: DramaWidgetListener?) {}

        /**
         * 加载剧集成功
         */
        @JvmStatic
        fun onEpisodeListLoaded(
            any: DramaWidgetListener?,
            episodeList: MutableList<Int?>
        ) {
        }

        @JvmStatic
        fun onDramaBound(any: DramaWidgetListener?, drama: DramaBean?) {}


        /**
         * 开始播放
         */
        @JvmStatic
        fun onDramaPlayStart(any: DramaWidgetListener?, tubeBean: DramaBean?) {}

        @JvmStatic
        fun onDramaPlayEnd(any: DramaWidgetListener?, tubeBean: DramaBean?) {}

        /**
         * 暂停播放
         */
        @JvmStatic
        fun onDramaPause(any: DramaWidgetListener?, tubeBean: DramaBean?) {}

        /**
         * 停止播放
         */
        @JvmStatic
        fun onDramaStop(any: DramaWidgetListener?, tubeBean: DramaBean?) {}

        /**
         * 播放结束
         */
        @JvmStatic
        fun onDramaFinish(any: DramaWidgetListener?, tubeBean: DramaBean?) {}

        /**
         * 剧集资源获取失败
         */
        @JvmStatic
        fun onVideoRequestFail(
            any: DramaWidgetListener?,
            code: Int,
            msg: String?,
            episodeExtra: MutableMap<String?, Any?>?
        ) {
        }

        /**
         * 视频播放进度变更
         */
        @JvmStatic
        fun onVideoProgress(
            any: DramaWidgetListener?,
            num: Int,
            progress: Long
        ) {
        }

        /**
         * Always answers false, so with this default no episode is blocked, whatever the drama,
         * episode number or extras.
         */
        @JvmStatic
        fun isNeedBlock(
            any: DramaWidgetListener?,
            drama: DramaBean?,
            episodeNum: Int,
            episodeExtra: MutableMap<String?, Any?>?
        ): Boolean {
            return false
        }

        /**
         * Does nothing and never calls adWrapper, so a caller waiting on that callback gets no
         * reply from this default.
         */
        @JvmStatic
        fun showAdIfNeeded(
            any: DramaWidgetListener?,
            tubeBean: DramaBean?,
            episodeNum: Int,
            adWrapper: DramaWidgetCallback?
        ) {
        }
    }
}
