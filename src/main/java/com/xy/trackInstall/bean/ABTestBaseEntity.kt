/*
 * Carries a response of code, message, request_uri and keyed child entries, with shortcuts to two
 * entry ids.
 */
package com.xy.trackInstall.bean

import androidx.annotation.Keep

@Keep
class ABTestBaseEntity {
    var code = 0
    var data: HashMap<String, ABTestBaseChildDataEntity>? = null
    var message: String=""
    var request_uri: String = ""

    /**
     * Null when data, that entry or its id is absent; isolId below works the same way.
     */
    val expId: String? get() {
        return data?.get("_exp")?.id
    }

    val isolId: String? get() {
        return data?.get("_isol")?.id
    }

    override fun toString(): String {
        return "ABTestBaseEntity(code=$code, data=$data, message=$message, request_uri=$request_uri)"
    }


}
