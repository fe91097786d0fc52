/*
 * Static no-op defaults for six BaseJzvdStd.JzvdStubListener callbacks. Every method ignores the
 * listener passed in and its other arguments, so state, error, progress and back-press events
 * delegated here have no effect.
 */
package app.video.listener

import com.net.common.video.jzvd.BaseJzvdStd

class JzvdStubListeners {
    companion object {
        @JvmStatic
        fun onStateNormal(any: BaseJzvdStd.JzvdStubListener?) {}

        @JvmStatic
        fun onError(any: BaseJzvdStd.JzvdStubListener?, i: Int, extra: String) {}

        @JvmStatic
        fun onProgress(any: BaseJzvdStd.JzvdStubListener?, i: Int, position: Long, duration: Long) {}

        @JvmStatic
        fun onPrepared(any: BaseJzvdStd.JzvdStubListener?) {}

        @JvmStatic
        fun onComplete(any: BaseJzvdStd.JzvdStubListener?) {}

        @JvmStatic
        fun onBackPress(any: BaseJzvdStd.JzvdStubListener?) {}
    }
}
