/*
 * Plain holder of nullable ad fields; every field starts null.
 */
package com.zalrotia.xad.bean

import java.util.HashMap

class AdInfo {
    var adPrimeId: String? = null
    var adType: Int? = null
    var extra: String? = null
    var extraMap: HashMap<String, String>? = null
    var uniqueOrderId: String? = null
}
