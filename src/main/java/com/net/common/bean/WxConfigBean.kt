package com.net.common.bean

// wx config
data class WxConfigBean(
    val appId: String? = null, // appId
    val appSecret: String? = null // appSecret
)
