/*
 * Builds the update dialog from an AppUpdateBean and wires its update button to the browser. For
 * popups the user did not ask for, it also records each show in DataStoreManager. The caller shows
 * the returned dialog, and the counters change only when it actually appears, through the show
 * callback.
 */
package com.net.common.util

import com.cyvozo.component.dialog.XThemeCommonDialog
import com.net.common.bean.AppUpdateBean
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.openBrowser
import com.xy.xframework.lifecycle.ActivityManager

object AppUpdateUtil {

    /**
     * 版本更新弹窗: "立即更新" opens the download link; a forced update (upgradeMode 2) has no
     * other button. A popup the user did not ask for ([manual] false) counts its shows per version
     * and keeps the time of the last, which the main page's frequency rules read.
     */
    fun getUpdateDialog(bean: AppUpdateBean?, manual: Boolean = false): XThemeCommonDialog? {
        // With no bean, no dialog is built and the caller gets null.
        if (bean == null) return null
        val dialog = XThemeCommonDialog.newInstance(
            title = bean.upgradeTitle ?: "发现新版本",
            content = bean.upgradeContent,
            leftText = if (bean.upgradeMode == 2) null else "以后再说",
            rightText = "立即更新",
            singleBtn = bean.upgradeMode == 2
        ).setBtnBlock { event ->
            if (event == "rightOrDown") ActivityManager.currentActivity?.let { openBrowser(it, bean.upgradeFileUrl) }
        }
        if (!manual) dialog.addShowCallback {
            // A bean without an id is counted under 0, so all such versions share one counter.
            val id = bean.id ?: 0
            // The map is assigned back so that the change goes through the property's setter and
            // not only the in-place edit. For example, {7: 2} becomes {7: 3}.
            DataStoreManager.updateDialogShowMap = DataStoreManager.updateDialogShowMap.apply { this[id] = (this[id] ?: 0) + 1 }
            DataStoreManager.updateDialogLastShowTime = System.currentTimeMillis()
        }
        return dialog
    }
}
