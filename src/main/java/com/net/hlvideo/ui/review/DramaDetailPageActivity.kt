/*
 * Shows a drama's detail page. The page is opened by route with a unique ID, asks the view model
 * for that drama's detail, and fills the poster, title, type, completion status, episode count,
 * rating stars, view count and intro. The loaded detail is kept in one field. Both page setup and
 * the click handler on binding.k build the same "id&videoId" key from it. They use that key to
 * read DataStoreManager.favoriteDramaList, and the handler also writes it. A click flips the
 * stored entry and the view state together, then reports through the view model.
 */
package com.net.hlvideo.ui.review

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.R
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivityDramaDetailPageBinding
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.net.hlvideo.ui.drama.detail.DramaDetailViewModel
import com.cyvozo.component.view.CommonImageView
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import kotlin.jvm.JvmField
import com.zl.hlvideo.redbean.R as AppR

/**
 * 短剧详情介绍页
 */
@Route(path = "/app/DramaDetailPageActivity")
class DramaDetailPageActivity : MBBaseActivity<ActivityDramaDetailPageBinding, DramaDetailViewModel>() {

    /** 短剧唯一ID，由路由传入 */
    @JvmField
    @Autowired
    var dramaUniqueId: String? = null

    /**
     * Stays null until the detail callback in initView stores a non-null result. The click handler
     * reads it only through safe calls.
     */
    private var mDetailBeanReview: ReviewDramaDetailBean? = null

    /** 根据评分设置星星图 */
    private fun setStarImageStatus(starNum: Double) {
        // Takes a score on a 0–10 scale and checks one star per two points, rounding up, with at
        // least one star even at 0. Each branch sets all five images, so no earlier state is left
        // behind. For example, 5.0 fails the 4 test and matches the 6 test, giving three checked
        // stars. Anything above 8, such as 9.0, falls to else and checks all five.
        when {
            starNum <= 2 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(AppR.drawable.icon_star_uncheck)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(AppR.drawable.icon_star_uncheck)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(AppR.drawable.icon_star_uncheck)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(AppR.drawable.icon_star_uncheck)
            }
            starNum <= 4 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(AppR.drawable.icon_star_uncheck)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(AppR.drawable.icon_star_uncheck)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(AppR.drawable.icon_star_uncheck)
            }
            starNum <= 6 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(AppR.drawable.icon_star_uncheck)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(AppR.drawable.icon_star_uncheck)
            }
            starNum <= 8 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(AppR.drawable.icon_star_uncheck)
            }
            else -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(AppR.drawable.icon_star_check)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(AppR.drawable.icon_star_check)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // A single click on binding.i finishes the activity.
        binding.i.setSingleClick {
            finish()
        }

        binding.k.setSingleClick(1000) {
            // The key joins id and videoId with "&". It must match the key built in initView so
            // the stored state and the shown state agree.
            val favoriteBeanId = StringBuilder().append(mDetailBeanReview?.id)
                .append("&").append(mDetailBeanReview?.videoId).toString()

            val mDramaList = DataStoreManager.favoriteDramaList

            // A missing or blank value both count as not on the list. Only the non-blank
            // "favorite" written below counts as on it.
            val oldValue = mDramaList[favoriteBeanId]

            if (oldValue.isNullOrBlank()) {
                binding.k.text = "已想看"
                binding.k.alpha = 0.8F
                mDramaList[favoriteBeanId] = "favorite"
                // The map is assigned back to the property after each change, so
                // DataStoreManager's setter receives the updated entries.
                DataStoreManager.favoriteDramaList = mDramaList
                binding.h.visibility = View.VISIBLE
            } else {
                binding.k.text = "我想看"
                binding.k.alpha = 1F
                mDramaList.remove(favoriteBeanId)
                DataStoreManager.favoriteDramaList = mDramaList
                binding.h.visibility = View.GONE
            }
            /** 同步想看状态 */
            viewModel.updateDramaFavoriteStatus(
                UserManager.userID,
                "",
                mDetailBeanReview?.videoId.toString(),
                mDetailBeanReview?.videoImg,
                mDetailBeanReview?.videoSourceCode ?: "CSJ",
                mDetailBeanReview?.videoTitle,
                mDetailBeanReview?.totalSet
            ) { }
        }
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.setStatusBarDarkTheme(this, false)

        // The detail arrives in a callback. A null result leaves every view as the layout defines
        // it and leaves mDetailBeanReview unset, so later clicks still see null.
        viewModel.getVideoDetail(this.dramaUniqueId) {
            if (it != null) {
                mDetailBeanReview = it

                //设置影视海报
                binding.b.loadImage(it.videoImg, 0, 12)

                //影视标题
                binding.n.text = it.videoTitle

                //分类
                binding.s.text = it.videoType

                //更新状态
                binding.r.text = if (it.isCompleted == 1) {
                    "已完结"
                } else {
                    "未完结"
                }
                binding.l.text = "共" + it.totalSet + "集"

                //设置影视评分（星星状态）
                val doubleValue = it.star?.toDoubleOrNull() ?: 1.0
                // The star value is doubled to the 0–10 score used by both the stars and the
                // label. A missing or non-numeric value becomes 1.0, so the page shows 2.0 and one
                // star. For example, "4.5" gives 9.0, five stars and the label "9.0".
                setStarImageStatus(doubleValue * 2)
                binding.q.text = (doubleValue * 2).toString()
                //影视浏览人气
                binding.p.text = it.viewNum
                //影视简介
                binding.m.text = "    " + it.introduce

                // Gets the same videoType text as binding.s.
                binding.t.text = it.videoType

                // Uses the same key as the click handler, so a drama already stored as "favorite"
                // opens with the want-to-watch look and binding.h visible.
                val favoriteBeanId = StringBuilder().append(mDetailBeanReview?.id)
                    .append("&").append(mDetailBeanReview?.videoId).toString()
                val oldValue = DataStoreManager.favoriteDramaList[favoriteBeanId]

                if (oldValue.isNullOrBlank()) {
                    binding.k.text = "我想看"
                    binding.k.alpha = 1F
                    binding.h.visibility = View.GONE
                } else {
                    binding.k.text = "已想看"
                    binding.k.alpha = 0.8F
                    binding.h.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        // The layout comes from AppR, while the star view IDs in setStarImageStatus come from
        // com.net.common.R.
        return AppR.layout.activity_drama_detail_page
    }

    override fun getPageName(): String {
        return "短剧详情介绍页"
    }

}
