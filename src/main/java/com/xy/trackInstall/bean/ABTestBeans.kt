/*
 * Holds the install-tracking host's answer types. @Keep stops code shrinking from renaming or
 * removing them, so field names such as exp_key stay as written.
 */
package com.xy.trackInstall.bean

import androidx.annotation.Keep

/** One experiment the user is in. */
@Keep
class ABTestBaseChildDataEntity {
    var id: String? = null
    var exp_key: String? = null
    var group_id: String? = null
}

@Keep
data class ABTestAdEntity(val expKey: String, val groupId: String?)

/** Answer of the install-tracking host. */
@Keep
class TResponse<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}

@Keep
class TrackInstallBean
