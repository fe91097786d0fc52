/*
 * Nullable holder for an order number with ad type, id and name.
 */
package com.zalrotia.xad.bean

class OrderPreBeanV2 {
    var orderNo: String? = null
    var adType: Int? = null
    var adPrimeId: String? = null
    var adPrimeName: String? = null
}
