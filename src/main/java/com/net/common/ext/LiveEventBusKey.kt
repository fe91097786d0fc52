/*
 * Constants whose names become LiveEventBus channel names through EventBusExt, so renaming a
 * constant moves it to a different channel.
 */
package com.net.common.ext

enum class LiveEventBusKey {
    LOGIN_SUCCESS,
    USER_INFO,
    TRAFFIC_NORMAL,
    REFRESH_USER_INFO,
    USER_ACCOUNT_DELETED,
    SCROLL_TO_DRAMA_LIST_TAB,
    CLOSE_PAUSED_RAMA_PLAY_DIALOG,
    REFRESH_HINT_LIST
}
