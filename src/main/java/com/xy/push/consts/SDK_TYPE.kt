/*
 * Names the push SDK channels; XIAOMI is the only constant.
 */
package com.xy.push.consts

enum class SDK_TYPE {
    XIAOMI
}
