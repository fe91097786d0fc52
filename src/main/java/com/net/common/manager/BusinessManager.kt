/*
 * Groups three drama-screen steps. The first saves watch history to Room on a background
 * coroutine. The second keeps at most one web dialog on screen through the uniqueDialog field,
 * which it shares with each dialog's dismiss callback. The third reports list exposures once per
 * bean when a list stops scrolling. Exposure state is kept on the beans themselves (isShow), so a
 * bean stays reported for as long as that instance is reused.
 */
package com.net.common.manager

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.dialog.web.XThemeWebDialog
import com.net.common.room.RoomDb
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.net.hlvideo.bean.DramaListSingleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Business steps shared by the drama screens.
 */
object BusinessManager {

    /**
     * The dialog last shown by showUniqueDialog, or null. Only the dialog still stored here may
     * clear it.
     */
    private var uniqueDialog: XThemeWebDialog? = null

    /**
     * 保存观看记录: the drama with its episode and progress replaces its row in Room, off the main
     * thread (Room's rule). Nothing is saved for a missing or unavailable drama.
     */
    fun saveDramaHistory(dramaBean: DramaBean?): Job? {
        if (dramaBean == null || !dramaBean.isAvailable()) return null
        // The stamp is set before the launch, so the saved row carries the time of this call.
        dramaBean.updateTime = System.currentTimeMillis()
        // GlobalScope ties the write to no screen, so it goes on after the caller leaves. The
        // returned Job lets a caller wait for it or cancel it.
        return GlobalScope.launch(Dispatchers.IO) { RoomDb.mDramaDao.updateDrama(dramaBean) }
    }

    /**
     * Shows the web page [url] as the one web dialog on screen: an earlier one is closed without
     * its close action; [onClose] runs when this one closes, or at once when there is no page.
     */
    fun showUniqueDialog(url: String?, onClose: (() -> Unit)? = null): XThemeWebDialog? {
        // The callback is cleared before dismissing, so the old dialog's close neither runs its
        // onClose nor wipes the field set below.
        uniqueDialog?.apply { clearDismissCallback(); dismissDialog() }
        uniqueDialog = null
        if (url.isNullOrBlank()) {
            onClose?.invoke()
            return null
        }
        return XThemeWebDialog(url, AppManager.activityPageCode).apply {
            uniqueDialog = this
            addDismissCallback {
                // This is an identity check: a newer dialog may already be stored, and a late
                // close of this one must not clear it.
                if (uniqueDialog === this) uniqueDialog = null
                onClose?.invoke()
            }
            show()
        }
    }

    /**
     * 列表播放曝光: when [recyclerView] comes to rest, each drama row seen for the first time is
     * reported once (play_show) with [itemId] and the list's [sortName].
     */
    fun listPlayShow(itemId: String, recyclerView: RecyclerView, sortName: String?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Rows are counted only at rest, so rows flicked past during a fling are not
                // counted.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val adapter = rv.adapter as? BaseQuickAdapter<*, *> ?: return
                for (i in 0 until rv.childCount) {
                    // The adapter position minus the header rows gives the data index. Example: a
                    // child at adapter position 3 with one header is item 2.
                    val position = rv.getChildAdapterPosition(rv.getChildAt(i)) - adapter.headerLayoutCount
                    // isShow is set before the report, so the next idle state skips the same bean.
                    // A group bean reports every drama in its list.
                    val dramas = when (val item = adapter.getItemOrNull(position)) {
                        is DramaBean -> if (item.isShow) null else listOf(item.also { it.isShow = true })
                        is DramaListSingleBean -> if (item.isShow) null else item.also { it.isShow = true }.listSingle
                        is DramaListDoubleBean -> if (item.isShow) null else item.also { it.isShow = true }.listDouble
                        is DramaListMultipleFirstBean -> if (item.isShow) null else item.also { it.isShow = true }.listMultipleFirst
                        is DramaListMultipleSecondBean -> if (item.isShow) null else item.also { it.isShow = true }.listMultipleSecond
                        else -> null
                    }
                    // position is the group's data index, so all dramas of one group row share it.
                    dramas?.forEach { TrackUtil.playShow(itemId, it.id.toString(), it.title, position, it.sourceType, sortName) }
                }
            }
        })
    }
}
