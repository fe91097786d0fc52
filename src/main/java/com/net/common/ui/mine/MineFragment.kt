/*
 * Builds the personal-center tab: a function list that may hold one feed ad slot, a member card
 * whose layout depends on membership state, a coin entry, and an interstitial ad limited per day.
 * Each onResume asks the view model for the function list and member info, and the two LiveData
 * observers set up in initViewObservable rebuild the list and restyle the card. Entry visibility
 * comes from DataStoreManager function switches, read in initView and again in onChildResume. The
 * pulsing button animation is kept in vipBtnAnimSet, so each new member info replaces it and
 * onDestroyView stops it.
 */
package com.net.common.ui.mine

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.zalrotia.xad.IInsertAdLoadListener
import com.zalrotia.xad.ITrackListener
import com.zalrotia.xad.XInsertAd
import com.net.common.bean.FeedAdBean
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.databinding.FragmentMainMineBinding
import com.net.common.manager.DataStoreManager
import com.net.common.manager.PushManager
import com.net.common.manager.UserManager
import com.net.common.ui.main.tab.TabFragment
import com.net.common.util.ColorUtil
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
import com.cyvozo.base.loadBgDrawable
import com.cyvozo.ext.addRouterParam
import com.cyvozo.ext.decodeArray
import com.cyvozo.ext.constraintLayoutLayoutParams
import com.cyvozo.manager.XThemeAgreementManager
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

/**
 * 我的界面
 */
class MineFragment : TabFragment<FragmentMainMineBinding, MineViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_main_mine

    /**
     * Created in initView, but attached to rcvMineItem only when the first function list arrives.
     */
    private var mFuncItemInfoAdapter: FuncItemInfoAdapter? = null

    override fun getPageCode(): String = "myCenterPage"

    override fun getPageName(): String = "我的"

    var insertAd : XInsertAd? = null
    /**
     * True until the first onResume of this instance, which clears it before calling showInsertAd,
     * so later resumes never load another interstitial here.
     */
    var showInsertAd: Boolean = true

    /*baseFragment配置设置*/
    override var baseSwitchForceUpdateConfig: Boolean = true
    override var baseSwitchShowOpDialog: Boolean = true
    override var baseSwitchShowFloatView: Boolean = true

    /**
     * Reused for every emission: function items plus at most one FeedAdBean.
     */
    var dataList: MutableList<Any> = mutableListOf()

    private var vipBtnAnimSet: AnimatorSet? = null

    /**
     * Opens the login route only when UserManager reports no bound account.
     */
    private fun goLoginPage() {
        if (!UserManager.isUserBindAccount()) {
            "/app/LoginActivity".navigation()
        }
    }

    override fun initView() {

        mFuncItemInfoAdapter = FuncItemInfoAdapter(this, requireActivity() as AppCompatActivity)

        scrollFloatView(binding.scrollView)
        scrollFloatView(binding.rcvMineItem)

        binding.clVip.isVisible = DataStoreManager.functionSwitchBean.member_entrance_center_page_switch == 1

        // The ID is appended straight after the title, with no separator.
        val userTitle = DataStoreManager.globalConfig.app_user_title ?: "鹿友"
        binding.tvIdText.text = userTitle + UserManager.getUserID()

        binding.clCoin.setSingleClick {
            XThemeAgreementManager.getAgreement("videoBuyRechargeFullUrl")?.navigation()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mUserCenterFuncBean.observe(this) {
            if (binding.rcvMineItem.adapter == null) {
                binding.rcvMineItem.adapter = mFuncItemInfoAdapter
            }
            // Clearing first keeps items and ad slots from earlier emissions from piling up.
            dataList.clear()
            dataList.addAll(it)
            "我的页面 FeedAd 插入位置 : ${DataStoreManager.globalConfig.app_center_ad_add_position}".debugLog("adLoad")
            // Slot position rule: 0 inserts at the head, 0 < i < size inserts at i - 1, anything
            // larger appends. For example, i = 3 with 5 items inserts at index 2, and i = 1 also
            // lands at index 0.
            DataStoreManager.globalConfig.app_center_ad_add_position?.let { i ->
                val feedMineList = DataStoreManager.adConfig.feedMineList
                // No slot is added when no feed ad unit is configured or the position is negative.
                if (!feedMineList.isNullOrBlank()) {
                    if (i >= 0) {
                        if (i == 0) {
                            dataList.add(0, FeedAdBean())
                        } else if (i < dataList.size) {
                            dataList.add(i - 1, FeedAdBean())
                        } else {
                            dataList.add(FeedAdBean())
                        }
                    }
                }
            }
            mFuncItemInfoAdapter?.setList(dataList)
        }

        viewModel.mMemberInfoBean.observe(this) {
            // A null or nonzero memberType takes the expiry-date layout, and memberType 0 takes
            // the bubble layout. Both branches load the same background and click target.
            if (it.memberType == null || it.memberType != 0) {

                binding.clVip.loadBgDrawable(it.bgImgUrl)

                binding.clVip.setSingleClick { _ ->
                    it.bgLinkUrl?.addRouterParam(mutableMapOf("item_id" to "2"))?.navigation()
                }

                // Only the first two decoded entries are used. If either is not positive, the card
                // falls back to a 351:64 ratio.
                val ratio = it.bgImgUrl.decodeArray()
                if (ratio[0] > 0 && ratio[1] > 0) {
                    binding.clVip.constraintLayoutLayoutParams?.dimensionRatio = ratio[0].toString() + ":" + ratio[1]
                } else {
                    binding.clVip.constraintLayoutLayoutParams?.dimensionRatio = "351:64"
                }

                // Pinning the button to the parent bottom with no top margin undoes the bubble
                // layout's settings, because the same params object is reused between emissions.
                val vipBtnParams = binding.tvVipBtn.constraintLayoutLayoutParams
                vipBtnParams?.bottomToBottom = ConstraintSet.PARENT_ID
                vipBtnParams?.topMargin = 0

                binding.tvBubble.visibility = View.GONE
                binding.tvDay.visibility = View.VISIBLE
                binding.tvDay.text = it.expiryDateText
                binding.tvDay.setTextColor(ColorUtil.parseColor(it.textColor, "#FFA0A0A0"))

            } else {
                binding.clVip.loadBgDrawable(it.bgImgUrl)

                binding.clVip.setSingleClick { _ ->
                    it.bgLinkUrl?.addRouterParam(mutableMapOf("item_id" to "2"))?.navigation()
                }

                val ratio = it.bgImgUrl.decodeArray()
                if (ratio[0] > 0 && ratio[1] > 0) {
                    binding.clVip.constraintLayoutLayoutParams?.dimensionRatio = ratio[0].toString() + ":" + ratio[1]
                } else {
                    binding.clVip.constraintLayoutLayoutParams?.dimensionRatio = "351:64"
                }

                // Unpinning the bottom and adding a 16dp top margin leaves room for tvBubble above
                // the button.
                val vipBtnParams = binding.tvVipBtn.constraintLayoutLayoutParams
                vipBtnParams?.bottomToBottom = ConstraintSet.UNSET
                vipBtnParams?.topMargin = 16.dpToPx()

                // The bubble shows only when buttonBubbleText is present, and it is hidden
                // otherwise so an old bubble does not remain.
                if (!it.buttonBubbleText.isNull()) {
                    binding.tvBubble.visibility = View.VISIBLE
                    binding.tvBubble.text = it.buttonBubbleText
                } else {
                    binding.tvBubble.visibility = View.GONE
                }

                binding.tvDay.visibility = View.GONE

            }

            binding.tvVipBtn.text = it.buttonText
            binding.tvVipBtn.setTextColor(ColorUtil.parseColor(it.buttonTextColor, "#FF41110B"))
            binding.tvVipBtnBg.loadBgDrawable(it.buttonImgUrl)

            // The four animators scale the button and its background from 1 to 1.05 over 500 ms
            // and reverse forever, so both pulse in step.
            if (!it.buttonText.isNullOrBlank()) {
                binding.tvVipBtnBg.visibility = View.VISIBLE
                val vip = binding.tvVipBtn
                val vipBg = binding.tvVipBtnBg
                val scaleX = ObjectAnimator.ofFloat(vip, "scaleX", 1f, 1.05f)
                scaleX.duration = 500
                scaleX.repeatCount = ObjectAnimator.INFINITE
                scaleX.repeatMode = ObjectAnimator.REVERSE

                val scaleY = ObjectAnimator.ofFloat(vip, "scaleY", 1f, 1.05f)
                scaleY.duration = 500
                scaleY.repeatCount = ObjectAnimator.INFINITE
                scaleY.repeatMode = ObjectAnimator.REVERSE

                val scaleX1 = ObjectAnimator.ofFloat(vipBg, "scaleX", 1f, 1.05f)
                scaleX1.duration = 500
                scaleX1.repeatCount = ObjectAnimator.INFINITE
                scaleX1.repeatMode = ObjectAnimator.REVERSE

                val scaleY1 = ObjectAnimator.ofFloat(vipBg, "scaleY", 1f, 1.05f)
                scaleY1.duration = 500
                scaleY1.repeatCount = ObjectAnimator.INFINITE
                scaleY1.repeatMode = ObjectAnimator.REVERSE

                // The previous set is cancelled first, so repeated member-info emissions do not
                // stack infinite animations on the same views.
                vipBtnAnimSet?.cancel()
                val set = AnimatorSet()
                set.playTogether(scaleX, scaleY, scaleX1, scaleY1)
                set.start()
                vipBtnAnimSet = set
            } else {
                // INVISIBLE rather than GONE keeps the background's space in the layout.
                binding.tvVipBtnBg.visibility = View.INVISIBLE
            }

            // The click target is rebound on every emission, and each link gets item_id=2 added
            // before navigation.
            binding.tvVipBtn.setSingleClick { _ ->
                it.buttonLinkUrl?.addRouterParam(mutableMapOf("item_id" to "2"))?.navigation()
            }

        }
    }

    override fun onChildResume() {
        super.onChildResume()
        // Re-reads both entrance switches on every child resume. The coin entry's visibility is
        // set only here.
        binding.clVip.isVisible = DataStoreManager.functionSwitchBean.member_entrance_center_page_switch == 1
        binding.clCoin.isVisible = DataStoreManager.functionSwitchBean.recharge_entrance_center_page_switch == 1
    }

    override fun onDestroyView() {
        // Cancelling before super stops the infinite animators from holding views that are being
        // torn down.
        vipBtnAnimSet?.cancel()
        vipBtnAnimSet = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        PushManager.jumpInvoke()

        LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG.getBoolean().post(true)

        // Both requests run on every resume, and their results come back through the observers in
        // initViewObservable.
        viewModel.getUserCenterFunc()

        viewModel.getMyCenterMemberInfo()

        UserManager.requestUserInfo {
            // The callback writes the user's diamondTotal into the nickname view.
            binding.tvNickname.text = UserManager.userInfo.diamondTotal
        }

        if (showInsertAd) {
            showInsertAd = false
            showInsertAd()
        }
    }

    /**
     * The lock is the fragment instance, so two calls cannot interleave the counter reset and the
     * cap check.
     */
    @Synchronized
    fun showInsertAd() {
        val insertAdUnitId = DataStoreManager.adConfig.insertMineList
        // Without an interstitial unit ID, no counters are touched.
        if (insertAdUnitId.isNullOrBlank()) {
            return
        }

        val showAdMaxNum = DataStoreManager.globalConfig.app_center_ad_show_number
        "我的页面 InsertAdDialog 每日上限 : ${showAdMaxNum} ".debugLog("adLoad")

        // A null or zero daily cap turns the interstitial off.
        if (showAdMaxNum == null || showAdMaxNum == 0) {
            return
        }

        // A stored date of 0 means nothing was recorded. Either case, first use or a date from an
        // earlier day, starts a new day with the count at 0.
        var showTime = DataStoreManager.showInsertAdDate
        if (showTime == 0L) {
            DataStoreManager.showInsertAdDate = System.currentTimeMillis()
            DataStoreManager.showInsertAdNum = 0
        } else {
            // 非当天显示的插页广告，更新显示时间和显示次数
            if (!TimeUtil.isToday(showTime)) {
                DataStoreManager.showInsertAdDate = System.currentTimeMillis()
                DataStoreManager.showInsertAdNum = 0
            }
        }

        val showAdNum = DataStoreManager.showInsertAdNum

        "我的页面 InsertAdDialog 今天显示第 ${showAdNum} 次广告了".debugLog("adLoad")

        // With a cap of 2, a stored count of 2 returns here and no ad is loaded.
        if (showAdNum >= showAdMaxNum) {
            "我的页面 InsertAdDialog 达到每日上限数量 showAdMaxNum = ${showAdMaxNum} ".debugLog("adLoad")
            return
        }

        // A new XInsertAd replaces the previous reference on each call that passes the checks.
        insertAd = XInsertAd(requireActivity() as AppCompatActivity, UserManager.getUserID())
        insertAd?.loadAd(
            insertAdUnitId,
            object : IInsertAdLoadListener {

                override fun onAdClick(adId: String?, codeBits: String?) {
                    TrackUtil.adClick(adId, "插屏广告", codeBits)
                }

                override fun onShow(result: Boolean, adId: String?, codeBits: String?, price: String?, adPlatform: Int?) {
                    if (result) {
                        // The daily count grows only when the show callback reports success, so
                        // failed shows do not use up the cap.
                        DataStoreManager.showInsertAdNum += 1
                        TrackUtil.adShow(adId, "插屏广告", codeBits, price)
                    }
                }
            },
            object : ITrackListener {

                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "插屏广告")
                }

                override fun adReturn(adId: String, adCode: String?, adPlatform: Int?) {
                    TrackUtil.adReturn(adId, "插屏广告")
                }
            }
        )
    }
}
