/*
 * Holds texts, total price, flags and recharge link for the coin purchase unlock dialog.
 */
package com.net.hlvideo.bean

class BuyUnlockDialog {
    /**
     * 顶部描述，可能为空，app要兼容
     */
    var topContent: String? = null
    var descContent: String? = null
    /**
     * A string, not a number, so any arithmetic must parse it first.
     */
    var totalPrice: String? = null
    /**
     * 100金币可能为空，app要兼容
     */
    var centerTitle: String? = null
    /**
     * 是否自动解锁 0:否 1:是
     */
    var autoUnlockFlag: Int? = null
    /**
     * 0不够 1够
     */
    var moneyEnoughFlag: Int? = null
    var rechargeUrl: String? = null
}
