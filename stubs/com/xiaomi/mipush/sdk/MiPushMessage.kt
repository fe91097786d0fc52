// Stand-in for the Xiaomi push SDK's message (com.xiaomi.mipush.sdk.MiPushMessage).
package com.xiaomi.mipush.sdk

class MiPushMessage(var title: String? = null, var content: String? = null) {
    override fun toString() = "MiPushMessage(title=$title, content=$content)"
}
