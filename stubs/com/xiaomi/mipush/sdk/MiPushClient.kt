// Stand-in for the Xiaomi push client's MiPushClient: the registration id is made once on this
// device and kept in the app's preferences.
package com.xiaomi.mipush.sdk

import android.content.Context
import java.util.UUID

object MiPushClient {
    @JvmStatic
    fun getRegId(context: Context?): String? {
        val sp = context?.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE) ?: return null
        // An id exists at the first call, with no registration before it, unlike the push client.
        return sp.getString("reg_id", null) ?: UUID.randomUUID().toString().also { sp.edit().putString("reg_id", it).apply() }
    }
}
