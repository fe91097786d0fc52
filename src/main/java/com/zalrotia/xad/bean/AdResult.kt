/*
 * Pairs a message with a reward bean; both may be null.
 */
package com.zalrotia.xad.bean

class AdResult {
    var msg: String? = null
    var result: GainRewardBean? = null
}
