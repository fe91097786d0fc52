/*
 * Pairs an optional message with an optional GainRewardBean, both initially null.
 */
package com.net.common.bean

import com.zalrotia.xad.bean.GainRewardBean

class AdResult {
    var msg: String? = null
    var result: GainRewardBean? = null
}
