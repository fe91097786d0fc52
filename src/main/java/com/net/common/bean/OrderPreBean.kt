/*
 * Holds the extra data and quantity sent when preparing an order.
 */
package com.net.common.bean

class OrderPreBean {
    var extra: String? = null       // 额外数据
    var quantity: String? = null    // 购买权益是否限时购用户传（商品接口返回：points_type=1 不需要传）
}
