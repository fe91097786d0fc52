/*
 * Holds the texts for requesting one permission: the first explanation, and the one shown after
 * the user refuses.
 */
package com.net.common.bean

class PermissionBean {
    var permission: String? = null              // 权限名称
    var content: List<String>? = null           // 用户交互提示说明
    var requireTitle: String? = null            // 需要申请该权限原因标题
    var requireContent: String? = null          // 需要申请该权限原因内容
    var againTitle: String? = null              // 拒绝后重新申请权限标题
    /**
     * Starts as an empty list rather than null, unlike content.
     */
    var againContent: List<String> = mutableListOf()           // 拒绝后重新申请权限说明
}
