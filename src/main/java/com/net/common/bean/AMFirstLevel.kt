package com.net.common.bean

/**
 * item_code	是	String	点位代码
 * page	是	String	当前页面
 * page_code	否	String	上一页面
 * page_password	否	String	页面参数
 * item_attr
 * art_type	否	String	资源类型
 * art_data_id	否	String	资源ID
 * art_data_item_name	否	String	板块名称
 */
data class AMFirstLevel(
    var page:String="",
    var page_code:String="",//默认传空
    var page_password:String?=null,
    var item_code:String="",
    var item_attr:AMSecondLevel?=null,
    var artType:String?=null,
    var artDataId:String?=null,
    var artDataItemName:String?=null,
)
