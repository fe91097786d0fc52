/*
 * Shows a single article whose main image URL, title and HTML body arrive as ARouter Autowired
 * fields on the route /app/ReviewArticleDetailActivity. The base class is told to hide its title
 * bar and not to fit system windows, and onCreate switches the status bar to its dark theme. The
 * back button finishes the activity, and initView renders the three fields.
 */
package com.net.hlvideo.ui.majia

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivityReviewArticleDetailBinding
import com.cyvozo.base.setHtmlText
import com.xy.xframework.extensions.loadImageRound
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import com.zl.hlvideo.redbean.R

import kotlin.jvm.JvmField

/**
 * 文章详情
 */
@Route(path = "/app/ReviewArticleDetailActivity")
class ReviewArticleDetailActivity : MBBaseActivity<ActivityReviewArticleDetailBinding, ReviewDramaInfoViewModel>()  {
    override fun getPageName(): String {
        return "资讯详情页"
    }

    override fun getPageCode(): String {
        return "ArticleDetailPage"
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_review_article_detail
    }


    @Autowired
    @JvmField
    var articleMainImage: String? =null

    @Autowired
    @JvmField
    var articleTitle: String? =null

    @Autowired
    @JvmField
    var articleContent: String? =null

    override fun showTitleBar(): Boolean {
        return false
    }
    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initListener() {
        super.initListener()
        binding._ibBack.setSingleClick {
            finish()
        }

    }

    override fun initView() {
        super.initView()
        binding.apply {
            // Only the body goes through setHtmlText. The title is set as plain text, and the
            // image loads with a rounding argument of 24.
            tvArticleContent.setHtmlText(articleContent)
            _txtTitle.text = articleTitle
            imgArticleMain.loadImageRound(articleMainImage, 24)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, passing true to request StatusBarUtil's dark theme.
        StatusBarUtil.setStatusBarDarkTheme(this, true)

    }

    override fun onResume() {
        super.onResume()
    }
}
