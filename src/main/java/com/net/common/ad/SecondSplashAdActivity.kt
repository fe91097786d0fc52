/*
 * Shows a second splash ad, opened by router path, and then forwards to routerUrl. The ad config's
 * splashAgain value holds the ad info. When it is blank, or the user is a VIP member, the page
 * skips the ad, navigates and closes at once. Otherwise an XSplashAd is loaded into the splash
 * container. A successful show is tracked, while a failed show or a close navigates and then
 * finishes. Back presses are ignored, so only these paths leave the page.
 */
package com.net.common.ad

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.xad.ISplashAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.XSplashAd
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivitySecondSplashAdBinding
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.util.TrackUtil
import kotlin.jvm.JvmField

@Route(path = "/app/SecondSplashAdActivity")
class SecondSplashAdActivity : MBBaseActivity<ActivitySecondSplashAdBinding, MBBaseViewModel>() {
    /**
     * Filled by ARouter injection from the route's extras; JvmField exposes it as a plain field
     * for that injection. When it is null or blank, each exit path only finishes without
     * navigating.
     */
    @JvmField
    @Autowired
    var routerUrl: String? = null

    override fun getLayoutId(): Int = com.zalrotia.xad.R.layout.activity_second_splash_ad

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun getPageName(): String = "二次开屏广告页"

    override fun initView() {
        super.initView()
        initAd()
    }

    // 屏蔽返回键
    override fun onBackPressed() {

    }

    /**
     * 初始化广告
     */
    private fun initAd() {
        val adInfo: String? = DataStoreManager.getAdConfig().splashAgain

        // VIP members always skip the ad. For example, a non-blank splashAgain with isVipMember
        // true still goes straight to navigation.
        if (adInfo.isNullOrBlank() || UserManager.isVipMember()) {
            if (!routerUrl.isNullOrBlank()) {
                routerUrl?.navigation()
            }

            finish()
            return
        }

        // The ad is loaded into binding.splashContainer; adInfo is non-blank here because the
        // check above returns otherwise.
        XSplashAd(this, true, binding.splashContainer).loadAd(
            adInfo,
            object : ISplashAdLoadListener {
                override fun onShow(
                    result: Boolean,
                    adId: String?,
                    codeBits: String?,
                    price: String?,
                    platformId: Int?
                ) {
                    // Only a successful show is tracked. A false result means no ad appeared, so
                    // the page forwards and closes just as in the skip path.
                    if (result) {
                        TrackUtil.adShow(adId, "开屏广告", codeBits, price, advertisingName = "二次开屏--开屏广告", advertisingPlatform = platformId)
                    } else {
                        if (!routerUrl.isNullOrBlank()) {
                            routerUrl?.navigation()
                        }

                        finish()
                    }
                }

                override fun onAdClick(adId: String?, codeBits: String?) {
                    TrackUtil.adClick(adId, "开屏广告", codeBits)
                }

                // Closing the ad is the normal exit, with the same navigate-then-finish order as
                // the other paths.
                override fun onAdClosed() {
                    if (!routerUrl.isNullOrBlank()) {
                        routerUrl?.navigation()
                    }

                    finish()
                }
            },
            object : ITrackListener {
                // Request and return tracking use the same splash label; adCode and adPlatform are
                // not passed on.
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId,"开屏广告")
                }

                override fun adReturn(adId: String, adCode: String?, adPlatform: Int?) {
                    TrackUtil.adReturn(adId, "开屏广告")
                }
            }
        )
    }

}
