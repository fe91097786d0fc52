/*
 * Open holder for reward-grant data: order, transaction, amount and withdrawal figures, all
 * nullable strings, plus an extra map.
 */
package com.zalrotia.xad.bean

import java.util.HashMap

open class GainRewardBean {
    var orderNo: String? = null //订单号
    var transId: String? = null
    var quantity: String? = null //奖励米币数
    var withdrawalNeedAmount: String? = null //提现至少达到的金额
    var withdrawalTargetAmount: String? = null //提现的目标金额
    var cashTotal: String? = null //总共可以领取的提现金额
    var extraMap: HashMap<String, String>? = null
    /**
     * Joins every field into one line; null fields print as "null".
     */
    override fun toString(): String {
        return "orderNo = ${orderNo} , transId = ${transId} , quantity = ${quantity} , withdrawalNeedAmount = ${withdrawalNeedAmount} , withdrawalTargetAmount = ${withdrawalTargetAmount}" +
                ",cashTotal = ${cashTotal} extraMap=${extraMap}"
    }
}
