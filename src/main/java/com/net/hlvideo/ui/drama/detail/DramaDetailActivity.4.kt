package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.isNull
import com.net.common.manager.BusinessManager
import com.net.common.util.TrackUtil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.drama.widget.DramaWidgetListener
import com.net.hlvideo.ui.dialog.UnLockBuyDialog
import com.net.hlvideo.ui.dialog.UnLockDramaDialog3
import com.xy.common.ext.debugLog

@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    DramaWidgetListener {

    companion object

    @Volatile
    private var mDramaBean: DramaBean? = null

    @Autowired
    @JvmField
    var sourceType: String? = "CSJ"


    @Autowired
    @JvmField
    var exposedTypeFrom: String? = "6"

    internal var h5MemberTrackFrom = "4"


    internal var unLockAdDialog: UnLockDramaDialog3? = null
    private var unLockBuyDialog: UnLockBuyDialog? = null


    internal var rechargeUrl: String? = null


    //解锁弹窗
    @Synchronized
    private fun showUnlockAdDialog(unlockIndex: Int?, isRetention: Boolean = false) {
        TrackUtil.setItem_id("1")
        // The old dialog's callback is cleared before dismissing it, so a click arriving during
        // dismissal cannot unlock or exit the screen again.
        unLockAdDialog?.setBtnCallBack(null)
        unLockAdDialog?.dismissAllowingStateLoss()
        showingNewDialog {
            // Exposure source "4" maps to member-track source "1" and pop type "1"; every other
            // source maps to "4" and "2".
            h5MemberTrackFrom = if (exposedTypeFrom == "4") "1" else "4"
            var type = "2"
            if (exposedTypeFrom == "4") {
                type = "1"
            }
            val dramaId = getMDramaBean()?.id.toString()
            TrackUtil.dramaUnlockPopDialogShow(
                type,
                dramaId,
                getMDramaBean()?.title,
                unlockIndex.toString(),
                getMDramaBean()?.sourceType
            )
            unLockAdDialog = UnLockDramaDialog3.newInstance(
                JSON.toJSONString(viewModel.adUnlockBeforeDialog),
                getMDramaBean()?.index.toString(),
                getMDramaBean()?.id.toString(),
                getMDramaBean()?.title,
                sourceType
            )
            // With isRetention true, the unlock button moves on to the coin purchase dialog
            // instead of requesting an ad unlock.
            unLockAdDialog?.setBtnCallBack(RetentionCallBack(this, isRetention))
            unLockAdDialog?.show(this)
        }
    }


    /**
     * Holds the activity and retention flag so the dialog's buttons can route back to the current
     * screen.
     */
    internal class RetentionCallBack(
        var activity: DramaDetailActivity,
        var isRetention: Boolean,
    ) : UnLockDramaDialog3.BtnCallBack {
        override fun clickUnlock(unlockIndex: Int?) {
            if (isRetention) {
                activity.showUnlockBuyDialog(unlockIndex)
            } else {
                activity.requestAdUnlock(unlockIndex)
            }
        }

        /**
         * Choosing to leave from the retention prompt closes the detail screen.
         */
        override fun retention() {
            activity.onExitActivity()
        }
    }

    @Synchronized
    internal fun showUnlockBuyDialog(unlockIndex: Int?) {
        debugLog("showUnlockBuyDialog unlockIndex=$unlockIndex", TAG)
        TrackUtil.setItem_id("5")
        // When autoUnlockFlag is 1, the purchase is requested straight away with auto-unlock "1"
        // and no dialog is shown.
        if (viewModel.buyUnlockDialog?.autoUnlockFlag == 1) { //自动解锁逻辑
            showingNewDialog {
                debugLog("showUnlockBuyDialog showingNewDialog autoUnlockFlag =1", TAG)
                requestBuyUnlock(unlockIndex, "1")
            }
        } else {
            // moneyEnoughFlag 1 means the balance covers the price, so the purchase dialog is
            // shown; any other value, or no config, goes to recharge.
            val dialog = viewModel.buyUnlockDialog?.moneyEnoughFlag == 1   //1：余额足，需要弹出解锁弹窗
            if (dialog) {
                unLockBuyDialog?.setBlock(null)
                unLockBuyDialog?.dismissAllowingStateLoss()
                binding.clBuyUnlock.visibility = View.GONE
                showingNewDialog {
                    debugLog("showUnlockBuyDialog showingNewDialog moneyEnoughFlag =1", TAG)
                    val dramaId = getMDramaBean()?.id.toString()
                    TrackUtil.coinUnlockShow(
                        unlockIndex.toString(),
                        dramaId,
                        getMDramaBean()?.title,
                        getMDramaBean()?.sourceType,
                        viewModel.buyUnlockDialog?.totalPrice,
                        getMDramaBean()?.unLockSet.toString()
                    )
                    unLockBuyDialog = UnLockBuyDialog.newInstance(
                        viewModel.buyUnlockDialog?.centerTitle,
                        viewModel.buyUnlockDialog?.descContent,
                        viewModel.buyUnlockDialog?.topContent
                    )
                    unLockBuyDialog?.setBlock(BlockCallBack(this, unlockIndex))
                    unLockBuyDialog?.show(this)
                }
            } else { //余额充值
                // A blank rechargeUrl keeps the last non-blank one stored on the activity, so a
                // previous URL is reused.
                if (!isNull(viewModel.buyUnlockDialog?.rechargeUrl)) {
                    rechargeUrl = viewModel.buyUnlockDialog?.rechargeUrl
                }
                debugLog("showUnlockBuyDialog showingNewDialog moneyEnoughFlag = 0 rechargeUrl=${rechargeUrl}", TAG)

                // If no recharge URL is known at all, nothing is shown when the balance is too
                // low.
                if (!isNull(rechargeUrl)) {
                    showingNewDialog {
                        debugLog("showUnlockBuyDialog showingNewDialog1", TAG)
                        setWebDialog(BusinessManager.showUniqueDialog(rechargeUrl, RechargeWebCallBack(this)))
                    }
                }
            }
        }

    }

    internal class BlockCallBack(var activity: DramaDetailActivity, var unlockIndex: Int?) : UnLockBuyDialog.Block {
        override fun clickUnlock(autoUnlock: String?) {
            // A null or empty autoUnlock buys without auto-unlock; any other value is sent as "1".
            if (autoUnlock.isNullOrEmpty()) {
                activity.requestBuyUnlock(unlockIndex, null)
            } else {
                activity.requestBuyUnlock(unlockIndex, "1")
            }
        }
    }

}
