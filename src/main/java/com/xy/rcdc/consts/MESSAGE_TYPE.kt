/*
 * One constant per vendor channel; Converter switches on it and stores its name.
 */
package com.xy.rcdc.consts

/** Which vendor channel a push message came through. */
enum class MESSAGE_TYPE {
    XIAOMI
}
