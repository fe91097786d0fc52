/*
 * Plain holder of eight nullable String settings, including endpoint, bucket, key pair, token and
 * expiry; every field starts null.
 */
package com.net.common.bean

class StsConfigBean {
    var endPoint: String? = null
    var bucketName: String? = null
    var appPoint: String?= null
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var tokenExpireTime: String? = null
    var fileDir: String? = null
}
