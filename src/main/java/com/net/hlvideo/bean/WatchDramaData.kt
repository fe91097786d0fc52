/*
 * Carries one nullable integer flag, stopRenderAdFlag, which stays null unless set.
 */
package com.net.hlvideo.bean

class WatchDramaData {
    var stopRenderAdFlag: Int? = null
}
