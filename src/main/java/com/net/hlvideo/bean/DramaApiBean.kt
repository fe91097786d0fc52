/*
 * Carries one drama's playback status, video details, episode counts, ad and unlock dialog configs
 * and the second to resume from. Watched, unlocked and all episode numbers are kept as strings,
 * not lists. Several fields have non-null defaults (two free episodes, three unlock episodes, zero
 * total, resume at 0), so a bean built without data still yields numbers. isAvailable() looks only
 * at videoId.
 */
package com.net.hlvideo.bean

class DramaApiBean {
    /**
     * 状态 1 可播放 3:选集又被弹， 4:没解锁，但配置无法播，
     */
    var videoStatus: Int? = null
    /**
     * 播放源编码
     */
    var videoSourceCode: String? = null
    /**
     * 视频ID
     */
    var videoId: String? = null
    /**
     * 视频标题
     */
    var videoTitle: String? = null
    /**
     * 视频封面
     */
    var videoImg: String? = null
    /**
     * 视频标签
     */
    var videoTag: String? = null
    /**
     * 浏览量
     */
    var viewCounts: Long? = null
    /**
     * 视频简介
     */
    var introduce: String? = null
    /**
     * 免费集数
     */
    var videoFreeEpisode: Int? = 2
    /**
     * 消费集数
     */
    var unlockEpisodeCount: Int? = 3
    /**
     * 解锁成功提示
     */
    var unlockSuccessTip: String? = null
    /**
     * 总集数
     */
    var videoTotal: Int? = 0
    /**
     * 已看集数
     */
    var videoWatchedEpisode: String? = null
    /**
     * 已解锁集数-加密
     */
    var videoHadUnlockEpisodeEncode: String? = null
    /**
     * 已解锁集数-解密后
     */
    var videoHadUnlockEpisode: String? = null
    /**
     * 所有集数
     */
    var videoAllEpisodeNoList: String? = null

    /**
     * 视频类型
     */
    var videoType: String? = null

    /**
     * 广告配置
     */
    var videoBannerAdvConfigDto: AdConfigForDramaPlay? = null

    /**
     * 是否收藏 0否 1是
     */
    var videoUserFavoriteFlag: Int? = 0

    /**
     * 使用app的数据统计流水号
     */
    var videoDataCollectNo: Int? = 1


    /**
     * 上次离开秒, 快进到这里
     */
    var watchLastSeconds: Long? = 0

    /**
     * True only when videoId parses as a Long other than zero; a null, non-numeric or out-of-range
     * id falls back to 0L and gives false, so "123" gives true while "0" or "abc" give false.
     */
    fun isAvailable(): Boolean {
        return (videoId?.toLongOrNull() ?: 0L) != 0L
    }

    /**
     * 免广告解锁弹框
     */
    var advUnlockPopupBeforeVo: AdUnlockDialog? = null
    /**
     * 金币购买解锁弹框
     */
    var buyPopupConfigDto: BuyUnlockDialog? = null
    /**
     * 会员引导解锁弹框
     */
    var memberUnlockPopupVo: MemberUnlockDialog? = null
    /**
     * 先显示那个解锁弹框, 0试看, 1广告, 2购买
     */
    var unlockPopupType: Int? = 0

    /**
     * 左侧标签url
     */
    var leftLabelImg: String? = null

    /**
     * 右侧标签
     */
    var rightLabelImg: String? = null
}
