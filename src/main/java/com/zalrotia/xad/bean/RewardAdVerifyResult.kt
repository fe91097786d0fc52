/*
 * Holds a reward verification outcome: event, transaction, extra data, platform, and error code
 * with message, all nullable.
 */
package com.zalrotia.xad.bean

import java.util.HashMap

class RewardAdVerifyResult {
    var eventCode: String? = null
    var transId: String? = null
    var extra: String? = null
    var extraMap: HashMap<String, String>? = null
    var adPlatform: String? = null
    var errorCode: Int? = null
    var errorMsg: String? = null
}
