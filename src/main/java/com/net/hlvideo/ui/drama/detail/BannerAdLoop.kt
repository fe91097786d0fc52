/*
 * Cycles the drama page's banner between shown and hidden for as long as the calling coroutine
 * lives. Each pass calls showBannerAd, waits, hides the banner and destroys xBanner, then waits
 * again. The config fields are read on every pass.
 */
package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.net.hlvideo.bean.AdConfigForDramaPlay
import com.xy.common.ext.debugLog
import kotlinx.coroutines.delay

/**
 * The first show waits firstInsertSecond (0 when null); later cycles show for playSecond and hide
 * for limitInsertSecond, both defaulting to 5, e.g. null, 10, null gives 0 s, then 10 s shown, 5 s
 * hidden.
 */
suspend fun DramaDetailActivity.runBannerAdLoop(bannerAdConfig: AdConfigForDramaPlay) {
    // The config values are in seconds, so each is multiplied by 1000 for delay.
    delay((bannerAdConfig.firstInsertSecond?.toLong() ?: 0L) * 1000)
    debugLog("bannerAdConfig 延迟：${bannerAdConfig.firstInsertSecond}", "adLoad")
    // Loops until the calling coroutine is cancelled.
    while (true) {
        // 开始展示广告
        showBannerAd()
        debugLog("bannerAdConfig 显示广告", "adLoad")
        // 观看时间
        delay((bannerAdConfig.playSecond?.toLong() ?: 5L) * 1000)
        debugLog("bannerAdConfig 隐藏广告", "adLoad")
        binding.j.visibility = View.GONE
        // When xBanner is null, only the hide takes place.
        xBanner?.destroy()
        // 再次延迟一定的时间 进行下次展示
        delay((bannerAdConfig.limitInsertSecond?.toLong() ?: 5L) * 1000)
        debugLog("bannerAdConfig 间隔延迟：${bannerAdConfig.limitInsertSecond}", "adLoad")
    }
}
