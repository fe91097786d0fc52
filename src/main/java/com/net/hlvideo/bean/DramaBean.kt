/*
 * Holds one drama series as a Room row keyed by id plus source, and as a list item for theme
 * screens. The newInstance overloads build it from a raw map, a DJXDrama, a KSTubeChannelData or
 * an upload bean. mergeApiBean then layers server data on top, and toDJXDrama and
 * toTubeChannelData convert it back for the two player SDKs. Episodes have a 1-based position
 * (index) and a real episode number, linked through episodeNumList. Unlock and watched state are
 * kept as comma-separated strings, and the watch-tracking methods change state only while a user
 * is logged in.
 */
package com.net.hlvideo.bean

import android.os.Parcelable
import android.util.Base64
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.TypeConverters
import com.bytedance.sdk.djx.model.DJXDrama
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.net.common.ext.isNull
import com.net.common.manager.UserManager
import com.net.common.room.CommonTypeConverter
import com.cyvozo.bean.XThemeListShowItem
import com.xy.common.ext.debugLog
import kotlinx.android.parcel.Parcelize

@Keep
@Entity(
    tableName = "haolu_drama",
    primaryKeys = ["id", "sourceType"],
    indices = [Index(value = ["id", "sourceType"], name = "id_sourceType", unique = true)]
)
/**
 * Room cannot store the MutableList and MutableMap fields directly, so those columns depend on
 * this converter class.
 */
@TypeConverters(CommonTypeConverter::class)
@Parcelize
class DramaBean() : Parcelable, XThemeListShowItem {
    /**
     * 0 means no usable drama; isAvailable checks for it, and the parsing factories fall back to
     * it when the id is not numeric.
     */
    var id: Long = 0L
    var coverImage: String? = null // 封面图
    var title: String? = null // 标题
    var videoTag: String? = null // 视频标签
    var type: String? = null // 类型
    /**
     * mergeApiBean inverts the server flag: videoStatus 1 becomes 0 (finished), and any other
     * value, including null, becomes 1.
     */
    var status: Int = 0 // 0：完结，1：连载
    var total: Int = 1 // 总集数
    /**
     * A 1-based position in episodeNumList, not a real episode number; getEpisodeIndex derives it
     * from episodeNumber.
     */
    var index: Int = 1 // 当前集数
    var desc: String? = null // 描述
    var scriptAuthor: String? = null // 编剧名
    var scriptName: String? = null // 影视公司名
    var leftLabelImg: String? = null // 左侧标签
    var rightLabelImg: String? = null // 右侧标签
    /**
     * Holds real episode numbers, not positions, because isFreeUnlock compares entries against
     * getEpisodeNum output.
     */
    var unLockIndexs: String? = null // 已解锁的集数
    /**
     * Entries are compared directly with the index string the caller passes, with no mapping
     * through episodeNumList.
     */
    var overWatchIndex: String? = null // 看完的集数

    /**
     * Part of the composite primary key, so the same id from CSJ and KS is stored as two rows.
     */
    var sourceType: String = "CSJ" // 来源：CSJ,KS

    /**
     * With episodeNumList [1,2,4,3,9], episodeNumber 4 sits at index 3.
     */
    var episodeNumber: Int = 1 // 真实的集数
    var lastEpisodeNum: Int = 1 // 上次真实的集数
    var playCount: Long = 1 // 播放量
    var episodeNumList: MutableList<Int> = ArrayList() // 集数列表

    var currentDuration: Long? = 0 // 当前播放进度 毫秒
    var totalDuration: Long? = 0L // 总时长 毫秒
    var updateTime: Long? = 0L // 数据更新时间

    var userId: String? = "0" // 用户id
    /**
     * Positions 1..freeSet are free without any unlock record.
     */
    var freeSet: Int? = 1 // 免费设置
    var unLockSet: Int? = 1 // 解锁设置
    /**
     * 1 makes isFreeUnlock require in-order unlocking; 2 is what isVip reports as true.
     */
    var unlockDialogType: Int? = 2 // 解锁弹窗类型
    var videoUserFavoriteFlag: Int? = 0 // 是否收藏

    /**
     * Keyed by the index as a string with the duration as a string; watchDuration replaces any
     * earlier value for the same key.
     */
    var watchIndexDuration: MutableMap<String, String>? = LinkedHashMap()

    @Ignore
    @Transient
    var singleEpisode: Boolean = false // 是否单集

    @Ignore
    @Transient
    override var itemPosition: Int = 0 // 单个item的位置

    @Ignore
    @Transient
    override var isShow: Boolean = false // Item是否在RecyclerView展示

    @Ignore
    @Transient
    var uIColorStyle: String? = null // UI颜色风格

    // 观看上报（Request.reportStartDrama / reportOverDrama）：来源页面与内容位置，未设置时不上报
    @Ignore @Transient var watchPageSource: String? = null
    @Ignore @Transient var watchContentSource: String? = null
    @Ignore @Transient var watchContentSourceSecond: String? = null
    @Ignore @Transient var watchContentId: String? = null
    @Ignore @Transient var watchContentTitle: String? = null
    @Ignore @Transient var watchDramaSourceSecond: String? = null
    @Ignore @Transient var watchDramaVideoChannel: String? = null
    @Ignore @Transient var watchDramaVideoChannelSecond: String? = null
    @Ignore @Transient var watchRecord: String? = null // XKV 观看记录 key

    // 观看上报里本剧的字段
    val watchDramaId: String get() = id.toString()
    val watchDramaNo: String get() = episodeNumber.toString() // 真实集数
    val watchDramaSource: String get() = sourceType
    val watchDramaTitle: String? get() = title
    val watchDramaTotal: Int get() = total
    val watchDramaTime: Long? get() = updateTime
    /**
     * Integer division truncates, so 95500 ms is reported as 95 seconds.
     */
    val watchDramaDuration: Long get() = (currentDuration ?: 0L) / 1000 // 秒
    val watchTagName: String? get() = videoTag
    val isInFavorite: Boolean get() = videoUserFavoriteFlag == 1
    val isVip: Boolean get() = unlockDialogType == 2 // 会员解锁

    /**
     * Looks the number up in episodeNumList and returns its 1-based position; an unknown number is
     * returned unchanged.
     */
    fun getEpisodeIndex(num: Int): Int {
        val indexOf = episodeNumList.indexOf(num)
        return if (indexOf >= 0) {
            indexOf + 1
        } else num
    }

    /**
     * The inverse of getEpisodeIndex. When the position is out of range, including when the list
     * is empty, the position itself is returned, so positions and numbers then coincide.
     */
    fun getEpisodeNum(index: Int): Int {
        if (index in 1..episodeNumList.size) {
            return episodeNumList[index - 1]
        }
        return index
    }

    /**
     * 最小的未解锁集数
     */
    val minUnlockIndex: Int get() {
        (1..total).forEach {
            if (!isFreeUnlock(it)) {
                return it
            }
        }
        return total + 1
    }

    /**
     * 是否可用
     */
    fun isAvailable(): Boolean {
        return id != 0L
    }

    /**
     * 是否解锁
     */
    fun isFreeUnlock(index: Int? = 1): Boolean {
        // A null freeSet counts as 0, so no episode is free just by its position.
        val freeSet = freeSet ?: 0
        if ((index ?: 1) <= freeSet) return true

        // With no unlock record, only the free range above counts as unlocked.
        if (isNull(unLockIndexs)) return false
        val unlockList = unLockIndexs?.split(",") ?: ArrayList()

        // The position is converted to its real number because unLockIndexs stores real numbers.
        val tempIndex = getEpisodeNum(index ?: 1).toString()
        if (unlockDialogType == 1) {  // 要考虑到顺次解锁
            // In sequential mode, every position between the free range and the requested one must
            // also be unlocked. For example, with freeSet 2 and unlocked numbers "3,5", position 5
            // fails because position 4 is missing.
            for (i in (freeSet + 1) until (index ?: 1)) {
                if (!unlockList.contains(getEpisodeNum(i).toString())) {
                    return false
                }
            }
        }
        return unlockList.contains(tempIndex)
    }

    /**
     * 是否看完了
     */
    fun isOverWatch(index: Int? = 1): Boolean {
        // Watched marks are only reported while logged in; a logged-out user sees nothing as
        // watched.
        if (UserManager.isLogin() && !isNull(overWatchIndex)) {
            val watchList = overWatchIndex?.split(",") ?: ArrayList()
            for (watchItem in watchList) {
                if (watchItem == index.toString()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 合并剧集接口返回的数据
     */
    fun mergeApiBean(bean: DramaApiBean?): DramaBean {
        // Each text field is overwritten only when isNull accepts the server value, so missing
        // values keep what is already stored.
        if (!isNull(bean?.videoImg)) {
            coverImage = bean?.videoImg
        }
        if (!isNull(bean?.videoTitle)) {
            title = bean?.videoTitle
        }
        if (!isNull(bean?.videoTag)) {
            videoTag = bean?.videoTag
        }
        if (!isNull(bean?.videoType)) {
            type = bean?.videoType
        }
        if (!isNull(bean?.introduce)) {
            desc = bean?.introduce
        }
        if (!isNull(bean?.leftLabelImg)) {
            leftLabelImg = bean?.leftLabelImg
        }
        if (!isNull(bean?.rightLabelImg)) {
            rightLabelImg = bean?.rightLabelImg
        }
        if (!isNull(bean?.videoWatchedEpisode)) {
            overWatchIndex = bean?.videoWatchedEpisode
        }
        // Zero or missing totals and view counts keep the current values.
        val videoTotal = bean?.videoTotal ?: 0
        if (videoTotal > 0) {
            total = videoTotal
        }
        val viewCounts = bean?.viewCounts ?: 0L
        if (viewCounts > 0) {
            playCount = viewCounts
        }
        // Unlike the fields above, status and sourceType are always replaced; a null bean yields
        // status 1 and an empty source.
        status = if (bean?.videoStatus == 1) 0 else 1
        sourceType = bean?.videoSourceCode ?: ""

        // 后台用秒存储时长，这里要转换一下
        val durationSec = bean?.watchLastSeconds ?: 0L
        // The server value is in seconds: 90 becomes 90000 ms. Zero or missing values keep the
        // local progress.
        if (durationSec > 0) {
            currentDuration = durationSec * 1000
        }

        // 处理已解锁集数
        try {
            val videoHadUnlockEpisodeEncode = bean?.videoHadUnlockEpisodeEncode
            if (!isNull(videoHadUnlockEpisodeEncode)) {
                val decodeBytes = Base64.decode(videoHadUnlockEpisodeEncode, Base64.DEFAULT)
                val base64Str = String(decodeBytes)
                "base64Str = $base64Str".debugLog("mergeApiBean")
                // The decoded text may carry extra data after "@@"; only the first part is kept as
                // the unlocked number list.
                val base64List = base64Str.split("@@")
                unLockIndexs = if (base64List.isNotEmpty()) base64List[0] else bean?.videoHadUnlockEpisode
                "unLockIndexs = $unLockIndexs".debugLog("mergeApiBean")
            }
        } catch (e: Exception) {  // 解析出错时使用未编码的字段
            e.printStackTrace()
            unLockIndexs = bean?.videoHadUnlockEpisode
        }

        // 处理集数：videoAllEpisodeNoList = "1,2,4,3,9"
        if (!isNull(bean?.videoAllEpisodeNoList)) {
            // The list is rebuilt only when the server sends one. A token that is not a number is
            // replaced by its 0-based position, so "1,x,3" becomes [1,1,3].
            val splitList = bean?.videoAllEpisodeNoList?.split(",") ?: ArrayList()
            if (splitList.isNotEmpty()) {
                episodeNumList.clear()
                splitList.forEachIndexed { position, episodeNo ->
                    // 无法解析时用下标代替
                    val episodeNum = episodeNo.toIntOrNull() ?: position
                    episodeNumList.add(episodeNum)
                }
            }
        }
        episodeNumber = bean?.videoDataCollectNo ?: 1
        // This must run after the list is rebuilt, because index is looked up in the new
        // episodeNumList.
        index = getEpisodeIndex(episodeNumber)

        // 解锁设置
        freeSet = bean?.videoFreeEpisode
        unLockSet = bean?.unlockEpisodeCount
        unlockDialogType = bean?.unlockPopupType
        videoUserFavoriteFlag = bean?.videoUserFavoriteFlag ?: 0

        return this
    }

    /**
     * 看完了
     */
    fun overWatch(index: Int? = 1) {
        // Appends the index to the comma list only if it is not already there, which keeps the
        // entries free of duplicates.
        if (UserManager.isLogin() && !isOverWatch(index)) {
            if (isNull(overWatchIndex)) {
                overWatchIndex = index.toString()
            } else {
                overWatchIndex = "$overWatchIndex,$index"
            }
        }
    }

    /**
     * Only basic metadata is carried over; episodeNumList, progress, source and unlock state are
     * not passed to the SDK object.
     */
    fun toDJXDrama(): DJXDrama {
        val djxDrama = DJXDrama()
        djxDrama.id = id
        djxDrama.coverImage = coverImage
        djxDrama.title = title
        djxDrama.type = type
        djxDrama.status = status
        djxDrama.total = total
        djxDrama.index = index
        djxDrama.desc = desc
        djxDrama.scriptAuthor = scriptAuthor
        djxDrama.scriptName = scriptName
        return djxDrama
    }

    /**
     * lastWatchTime receives currentDuration in milliseconds. Null free or unlock settings fall
     * back to 1.
     */
    fun toTubeChannelData(): KSTubeChannelData {
        val tubeChannelData = KSTubeChannelData.obtain()
        tubeChannelData.tubeId = id
        tubeChannelData.coverUrl = coverImage
        tubeChannelData.tubeName = title
        tubeChannelData.isFinished = status == 0
        tubeChannelData.totalEpisodeCount = total
        tubeChannelData.watchEpisodeNum = episodeNumber
        tubeChannelData.lastEpisodeNum = lastEpisodeNum
        tubeChannelData.secondChannelName = type
        tubeChannelData.lastWatchTime = currentDuration ?: 0L
        tubeChannelData.authorId = scriptName
        tubeChannelData.authorName = scriptAuthor

        tubeChannelData.freeEpisodeCount = freeSet ?: 1
        tubeChannelData.unlockEpisodeCount = unLockSet ?: 1

        return tubeChannelData
    }

    /**
     * Progress is only recorded while logged in; otherwise the call does nothing.
     */
    fun watchDuration(index: Int? = 1, duration: Long? = 0L) {
        if (UserManager.isLogin()) {
            watchIndexDuration?.put(index.toString(), duration.toString())
        }
    }


    companion object {
        /**
         * 从map对象里创建
         */
        fun newInstance(map: Map<String, Any>?): DramaBean? {
            // Numeric fields fall back to defaults when they cannot be parsed. video_duration is
            // read as seconds and stored in milliseconds.
            if (map == null) return null

            val bean = DramaBean()
            bean.id = map["drama_id"].toString().toLongOrNull() ?: 0L
            bean.coverImage = map["cover_image"].toString()
            bean.title = map["title"].toString()
            bean.type = map["type"].toString()
            bean.status = map["status"].toString().toIntOrNull() ?: 0
            bean.total = map["total"].toString().toIntOrNull() ?: 1
            bean.index = map["index"].toString().toIntOrNull() ?: 1
            bean.episodeNumber = bean.index
            bean.desc = map["desc"].toString()
            bean.scriptName = map["script_name"].toString()
            bean.scriptAuthor = map["script_author"].toString()
            bean.totalDuration = (map["video_duration"].toString().toLongOrNull() ?: 0L) * 1000L
            bean.sourceType = "CSJ"
            bean.episodeNumList.clear()
            // Fills positions equal to real numbers, 1..total; a total of 0 leaves the list empty.
            for (i in 1..bean.total) {  // 集数列表
                bean.episodeNumList.add(i)
            }
            return bean
        }

        /**
         * 从穿山甲对象里创建
         */
        fun newInstance(djxDrama: DJXDrama?): DramaBean? {
            // The SDK index is used both as the position and as the real episode number.
            if (djxDrama == null) return null

            val bean = DramaBean()
            bean.id = djxDrama.id
            bean.coverImage = djxDrama.coverImage
            bean.title = djxDrama.title
            bean.type = djxDrama.type
            bean.status = djxDrama.status
            bean.total = djxDrama.total
            bean.index = djxDrama.index
            bean.episodeNumber = djxDrama.index
            bean.desc = djxDrama.desc
            bean.scriptName = djxDrama.scriptName
            bean.scriptAuthor = djxDrama.scriptAuthor
            bean.sourceType = "CSJ"
            bean.episodeNumList.clear()
            for (i in 1..bean.total) {  // 集数列表
                bean.episodeNumList.add(i)
            }
            return bean
        }

        /**
         * 从快手对象里创建
         */
        fun newInstance(tubeData: KSTubeChannelData?): DramaBean? {
            // episodeNumList stays empty, so getEpisodeNum maps positions to themselves, and index
            // keeps its default of 1.
            if (tubeData == null) return null

            val bean = DramaBean()
            bean.id = tubeData.tubeId
            bean.coverImage = tubeData.coverUrl
            bean.title = tubeData.tubeName
            bean.type = tubeData.secondChannelName
            bean.status = if (tubeData.isFinished) 0 else 1
            bean.total = tubeData.totalEpisodeCount
            bean.playCount = tubeData.playCount
            bean.episodeNumber = tubeData.watchEpisodeNum
            bean.lastEpisodeNum = tubeData.lastEpisodeNum
            bean.scriptName = tubeData.authorId
            bean.scriptAuthor = tubeData.authorName
            bean.currentDuration = tubeData.lastWatchTime // 快手本身会返回观看进度，直接赋值
            bean.sourceType = "KS"
            return bean
        }

        /**
         * 从上传对象里创建
         */
        fun newInstance(uploadBean: DramaUploadBean?): DramaBean? {
            // Only identity, total, source, cover, type and title are filled. A non-numeric
            // videoId gives id 0, which isAvailable rejects.
            if (uploadBean == null) return null

            val bean = DramaBean()
            bean.id = uploadBean.videoId?.toLongOrNull() ?: 0L
            bean.total = uploadBean.videoTotal ?: 1
            bean.sourceType = uploadBean.videoSourceCode ?: ""

            bean.coverImage = uploadBean.videoImg
            bean.type = uploadBean.videoType
            bean.title = uploadBean.videoTitle
            return bean
        }
    }
}
