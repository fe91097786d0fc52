/*
 * Each entry pairs the code string listeners receive as code with the Chinese message they receive
 * as msg.
 */
package com.zalrotia.pay

/** Why a payment did not go through, as reported to [IPayListener]. */
enum class ErrorCode(val CODE: String, val MSG: String) {
    CODE_1001("1001", "支付信息为空"),
    CODE_1002("1002", "无法打开支付应用"),
    CODE_1003("1003", "支付页面已关闭"),
    CODE_1004("1004", "未完成支付"),
    CODE_1005("1005", "不支持的支付方式"),
    CODE_1009("1009", "未安装微信或者微信版本过低"),
    CODE_1010("1010", "未安装支付宝客户端"),
}
