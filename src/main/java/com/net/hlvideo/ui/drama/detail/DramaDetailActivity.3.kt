package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.msdk.api.UIUtils
import com.zalrotia.xad.IBannerAdLoadListener
import com.zalrotia.xad.XBanner
import com.net.common.ad.AdManager
import com.net.common.ad.InsertVerifyAd
import com.net.common.ad.RewardAd
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.isNull
import com.net.common.ext.request
import com.net.common.manager.BusinessManager
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.network.Request
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetCallback
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.drama.widget.IDramaWidget
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.net.hlvideo.ui.dialog.SelectDramasDialog
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import e.h.a.o
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job

@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    DramaWidgetListener {

    /** 剧集id */
    @Autowired
    @JvmField
    var dramaId: String? = null

    @Autowired
    @JvmField
    var sourceType: String? = "CSJ"

    @Autowired
    @JvmField
    var exposedTypeFrom: String? = "6"

    var h5MemberTrackFrom = "4"

    var showAdIfNeeded = false

    var selectDramasDialog: SelectDramasDialog? = null

    var pauseDramaPlayDialog: PauseDramaPlayDialog? = null

    var playPauseJob: Job? = null

    private var xBanner: XBanner? = null

    /** 充值网址 */
    var rechargeUrl: String? = null

    @Volatile // 确保引用可见性
    private var mDramaBean: DramaBean? = null

    private var mDramaWidget: IDramaWidget? = null
    private var dramaWidgetCallback: DramaWidgetCallback? = null

    @Synchronized
    fun requestBuyUnlock(unlockIndex: Int?, autoUnlock: String? = "0") {
        // The pause dialog's button callback is cleared before dismissing, so a late button tap
        // cannot start a second unlock path alongside this request.
        pauseDramaPlayDialog?.setBtnCallBack(null)
        pauseDramaPlayDialog?.dismissAllowingStateLoss()
        // Cancel the pending pause job so it cannot act once the purchase has been sent.
        playPauseJob?.cancel()
        debugLog("requestBuyUnlock unlockIndex=$unlockIndex autoUnlock=$autoUnlock", TAG)
        Request.buyVideoEpisode(mDramaBean, unlockIndex, autoUnlock).request(
            viewModel, isShowLoading = false, success = buyUnlockFollowUp(unlockIndex, this),
            error = {
                if (it.code == 30002) {   //余额不足
                    // Balance is too low (code 30002): take the recharge URL from the buy-unlock
                    // dialog only when it is non-empty, so a blank value never overwrites one
                    // recorded earlier.
                    if (viewModel.buyUnlockDialog?.rechargeUrl.isNull().not()) {
                        //需要充值时记录充值地址
                        rechargeUrl = viewModel.buyUnlockDialog?.rechargeUrl
                    }
                    debugLog("requestBuyUnlock  code == 30002 rechargeUrl=$rechargeUrl ", TAG)
                    // A recharge URL, fresh or kept from an earlier failure, opens the recharge
                    // confirmation dialog; without one, only the error message is shown.
                    if (rechargeUrl.isNull().not()) {
                        //弹充值确认弹窗
                        this.showingNewDialog(rechargeUnlockCallback(this))
                    } else
                        o.i(it.msg + ",充值地址为空")
                } else
                    o.i(it.msg)
                setPaySuccessByWeb(false)
            }
        )
    }

    private fun saveDramaHistory() = BusinessManager.saveDramaHistory(mDramaBean)

    /**加载banner广告*/
    fun showBannerAd() {
        // Destroy any earlier banner first so repeated calls never keep two live banners.
        xBanner?.destroy()
        // The banner is the screen width in dp less 24, at a 320:50 ratio. Example: a 360 dp
        // screen gives 336 × 52 dp (integer division).
        val width = (UIUtils.getScreenWidthDp(this).toInt() - 24)
        val height = width * 50 / 320
        binding.bannerContainer.layoutParams.height = height.dpToPx()
        xBanner = XBanner(this, width, height, binding.adContainer)
        xBanner?.loadAd(
            DataStoreManager.adConfig.getBannerShortPlay().orEmpty(),
            object : IBannerAdLoadListener {
                override fun onAdClosed() {
                    binding.bannerContainer.visibility = View.GONE
                }

                override fun onShow(
                    result: Boolean,
                    adId: String?,
                    codeBits: String?,
                    price: String?,
                    adPlatform: Int?
                ) {
                    // The container is shown only when the ad really showed, so a failed load
                    // leaves no empty space.
                    if (result) {
                        binding.bannerContainer.visibility = View.VISIBLE
                    } else {
                        binding.bannerContainer.visibility = View.GONE
                    }
                }

                override fun onAdClick(adId: String?, codeBits: String?) {

                }

            },
            bannerAdLoadFallback()
        )
    }

    private fun showDetainmentDialog() {
        when {
            // Detainment on back press: ad unlock (type 1) and member unlock (type 2) need their
            // dialog data already loaded in the view model; otherwise the operation dialog is
            // tried, and with none the close-page ad is requested.
            mDramaBean?.let { it.unlockDialogType == 1 } == true &&
                    viewModel.adUnlockBeforeDialog != null -> {
                debugLog("onBackPressed showDetainmentDialog showUnlockAdDialog 广告解锁弹窗", TAG)
                showUnlockAdDialog(mDramaBean?.minUnlockIndex, true)
                // Mark the detainment dialog as shown and count how many times it has appeared.
                AdManager.setDetainmentDialogShow(false)
                DataStoreManager.showDetainmentDialogNum = DataStoreManager.showDetainmentDialogNum + 1
            }

            mDramaBean?.let { it.unlockDialogType == 2 } == true &&
                    viewModel.memberUnlockDialog != null -> {
                debugLog("onBackPressed showDetainmentDialog showUnlockVipDialog 会员解锁弹窗", TAG)
                showUnlockVipDialog(mDramaBean?.minUnlockIndex, true)
                AdManager.setDetainmentDialogShow(false)
                DataStoreManager.showDetainmentDialogNum = DataStoreManager.showDetainmentDialogNum + 1
            }

            else -> {
                debugLog("onBackPressed showDetainmentDialog showPageConfigDialog 运营弹窗", TAG)
                viewModel.showOperationDialog(getPageCode(), "back", getExtendParams(), {
                    debugLog("挽留运营弹窗处理", TAG)
                    handleOpDialog(it)
                }, {
                    debugLog("onBackPressed showDetainmentDialog showPageConfigDialog 没有运营弹窗随机广告", TAG)
                    viewModel.requestClosePageAd()
                })
            }
        }
    }

    /**显示选集弹窗*/
    fun showSelectDramasDialog() {
        debugLog("selectDramasDialog total = ${mDramaBean?.total}, episodeNumList= ${mDramaBean?.episodeNumList?.size}", TAG)
        // 检查列表是否为空
        if (mDramaBean?.episodeNumList.isNullOrEmpty()) return

        selectDramasDialog = SelectDramasDialog.newInstance(
            mDramaBean, mDramaWidget?.getCurrentDramaIndex() ?: 1
        ).setItemClickBlock {
            h5MemberTrackFrom = "1"
            exposedTypeFrom = "4"

            // With ad unlock (type 1), a pick beyond the lowest locked episode is clamped to it.
            // Example: minUnlockIndex 5 and a pick of 8 plays 5; without minUnlockIndex the cap is
            // 1.
            val finalTotal = mDramaBean?.minUnlockIndex ?: 1
            // 广告解锁类型下，选集不能超过最小未解锁集
            var currentDramaIndex = when {
                (mDramaBean?.unlockDialogType == 1 && it > finalTotal) -> finalTotal
                else -> it
            }

            val isFreeUnlock = mDramaBean?.isFreeUnlock(currentDramaIndex)

            debugLog(
                "selectDramasDialog isFreeUnlock=$isFreeUnlock" +
                        ", currentDramaIndex=$currentDramaIndex" +
                        ", mDramaWidget?.getCurrentDramaIndex()=${mDramaWidget?.getCurrentDramaIndex()}",
                TAG
            )
            // Re-picking the episode already playing while it is still locked shows the unlock
            // flow instead of restarting playback; any other pick plays at once.
            if (mDramaWidget != null && currentDramaIndex == mDramaWidget?.getCurrentDramaIndex() && isFreeUnlock == false) {
                showAdIfNeeded(mDramaBean, currentDramaIndex, dramaWidgetCallback)
            } else {
                playCurrentDramaIndex(currentDramaIndex)
            }
        }
        selectDramasDialog?.show(this)
    }

    /**
     * 处理广告展示逻辑。
     */
    @Synchronized
    fun showUnlockAd(unlockPlay: Boolean = true) {
        this.showingNewDialog {
            val adLoadCallback = unlockAdLoadCallback(this, unlockPlay)
            // advType "2" uses an interstitial verification ad; any other value, or no dialog
            // data, uses a rewarded ad.
            if (viewModel.adUnlockBeforeDialog?.advType == "2") {
                val ad = InsertVerifyAd(this, UserManager.getUserID())
                ad.setAdLoadCallback(adLoadCallback)
                val adPosId = DataStoreManager.adConfig.getInsertUnlockShortPlay().orEmpty()
                ad.requestAd(
                    adPosId, //插屏
                    "videoId=$dramaId@loginUnlockEpisode=$needUnLockIndex@videoSourceCode=$sourceType", "2"
                )
            } else {
                val ad = RewardAd(
                    this,
                    UserManager.getUserID(),
                    1
                )
                ad.setAdLoadCallback(adLoadCallback)
                val adPosId = DataStoreManager.adConfig.getRewardUnlockShortPlay().orEmpty()
                ad.requestAd(
                    adPosId, //激励
                    "videoId=$dramaId@loginUnlockEpisode=$needUnLockIndex@videoSourceCode=$sourceType"
                )
            }
        }
    }

    companion object
}
