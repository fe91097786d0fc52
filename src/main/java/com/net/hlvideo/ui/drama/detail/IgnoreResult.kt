package com.net.hlvideo.ui.drama.detail

/** 收到的值不做处理 */
suspend fun Any?.ignoreResult() {
}
