package com.net.hlvideo.drama.widget

/**
 * 穿山甲短剧Widget, the default widget: a CSJ drama plays its episodes (from the drama's source) in
 * the app's own player, as VideoDramaWidget does.
 */
class CSJDramaWidget(private val widget: VideoDramaWidget = VideoDramaWidget()) : IDramaWidget by widget
