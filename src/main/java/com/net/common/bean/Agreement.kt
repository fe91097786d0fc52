/*
 * Holds nullable type, code, url and h5RawUrl strings, all initially null.
 */
package com.net.common.bean

class Agreement {
    var type: String? = null
    var code: String? = null
    var url: String? = null
    var h5RawUrl: String? = null
}
