/*
 * Switches on MESSAGE_TYPE to map a raw vendor message into an XYNotificationMessage, with the
 * constant's name as its type string.
 */
package com.xy.rcdc

import com.alibaba.fastjson.JSON
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xy.rcdc.consts.MESSAGE_TYPE
import com.xy.rcdc.model.XYNotificationMessage

/** Turns a vendor message into an XYNotificationMessage; the link is the "url" of a JSON content. */
object Converter {
    fun converter(type: MESSAGE_TYPE, message: Any?): XYNotificationMessage? = when (type) {
        // Anything that is not a MiPushMessage gives null. Content that fastjson cannot parse
        // leaves url null, and the message is still built.
        MESSAGE_TYPE.XIAOMI -> (message as? MiPushMessage)?.let {
            val url = try {
                JSON.parseObject(it.content)?.getString("url")
            } catch (e: Exception) {
                null
            }
            XYNotificationMessage(type.name, it.title, it.content, url)
        }
    }
}
