/*
 * Plain holder of independent settings, each a nullable var with a default, and no methods that
 * check them; readers must handle null and parse the numbers stored as String. The only link
 * between fields is that the unlock countdown takes its start value from the hold countdown, which
 * is 5.
 */
package com.net.common.bean

class SysConfigBean {

    /**
     * Unlike most numeric fields here, this one starts as null rather than 0, so it has no value
     * until it is set.
     */
    var app_second_time_show_ad_time: Long? = null

    var kk_angle_content_list_config: String? = null

    /**
     * 新人福利显示
     */
    var new_gift_bag_coin_show: String? = null

    var short_play_unlock_config_data: String? = null

    var unlock_video_dialog_show_coin: String? = null
    var show_gray_theme: Int? = 0

    var tab_interstitial_ad_day_limit: Int? = 0
    var tab_interstitial_ad_interval: Int? = 0


    /**
     * 首页广告位置
     */
    var app_home_ad_add_position: String? = ""
    /**
     * Defaults to 1, while the other Int limits here default to 0.
     */
    var video_replace_face_result_get_limit_time: Int? = 1

    /**
     * 换脸结果从广告分享到保存标识
     */
    var make_result_from_adv_share_save_flag: Int? = 0

    /**
     * 盲盒开启广告显示比例
     */
    var box_show_full_screen_ad_rate: Int? = 0

    /**
     * 盲盒开启广告显示限制
     */
    var box_show_full_screen_ad_limit: Int? = 0

    /**
     * 保持弹窗天数限制
     */
    var hold_dialog_day_limit: Int? = 0

    /**
     * 保持弹窗倒计时秒
     */
    var hold_dialog_countdown_second: Int? = 5

    /**
     * 解锁弹窗倒计时秒
     */
    var unlock_dialog_countdown_second: Int? = hold_dialog_countdown_second

    /**
     * 解锁显示全屏广告比例
     */
    var unlock_show_full_screen_ad_rate: Int? = 0

    /**
     * 解锁显示全屏广告限制
     */
    var unlock_show_full_screen_ad_limit: Int? = 0

    var app_new_home_ad_add_position: String? = ""
    var app_search_page_ad_add_position: String? = ""
    var app_search_result_ad_add_position: String? = ""
    /**
     * A number stored as text, default "0", so it must be parsed to be used as a number.
     */
    var video_suspend_show_ad_type: String? = "0"

    /**
     * The centre ad position below is an Int, while the other ad positions are Strings.
     */
    var app_center_ad_show_number: Int? = 0
    var app_center_ad_add_position: Int? = 0

    var hold_dialog_insert_screen_ad_rate: Int? = 0
    var hold_dialog_insert_screen_ad_limit: Int? = 0
    var return_button_insert_screen_ad_rate: Int? = 0
    var return_button_insert_screen_ad_limit: Int? = 0
    var upload_video_list_user_id: String? = ""

    var app_user_title: String? = "鹿友"
    /**
     * Also a number stored as text, default "20".
     */
    var video_data_request_mode: String? = "20"
    var video_list_play_switch: Int? = 0
    var ad_user_predict_ecpm_aes_key: String? = ""

}
