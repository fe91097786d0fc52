package com.net.hlvideo.ui.drama.detail

//播放结束的收集回调，不做任何处理
suspend fun onVideoPlayOverCollect(value: Any?) {
}
