/*
 * A routed test screen with two click handlers. pay opens the web page route with a fixed url
 * argument through RouterManager. showDialog fills an AdUnlockDialog model with a title, a content
 * line and three buttons.
 */
package com.net.common.ui.test

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.TestBinding
import com.net.common.ext.pageRouter
import com.net.common.manager.RouterManager
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.AdUnlockDialogButton
import com.zl.hlvideo.redbean.R

/**
 * Registers this screen with ARouter under this path, so other code can open it by path string.
 */
@Route(path = "/app/TestActivity")
class TestActivity : MBBaseActivity<TestBinding, TestViewModel>() {

    override fun getLayoutId(): Int = R.layout.test

    override fun initView() {
        super.initView()

    }

    /**
     * The page code is the class's simple name, "TestActivity".
     */
    override fun getPageCode(): String = TestActivity::class.java.simpleName
    fun pay(view: View) {
        RouterManager.routerPare(
            "/app/WebActivity".pageRouter(
                mutableMapOf<String, Any>("url" to "http://192.168.101.218:8080/vipNumberPackActionSheet")

            )
        )
    }

    fun showDialog(view: View) {
        // Only builds the dialog model into mBuilder.
        var mBuilder = AdUnlockDialog().apply {
            title = "免费解锁剧集"
            content = "看激励视频，即可解锁@8-10@集"
            val buttons = mutableListOf<AdUnlockDialogButton>()
            // The empty list is assigned before the adds, so the three buttons added below end up
            // in unlockButtonItemVoList because it is the same list instance.
            unlockButtonItemVoList = buttons
            buttons.let {
                // The first button has chooseFlag 1 and a 5-second endSeconds. The next two are
                // identical type 2 entries with a jumpUrl, so the list ends with three items.
                it.add(AdUnlockDialogButton().apply {
                    chooseFlag = 1
                    endSeconds = 5
                    name = "广告解锁"
                    type = 1
                })
            }
            buttons.let {
                it.add(AdUnlockDialogButton().apply {
                    chooseFlag = 0
                    name = "免广告"
                    type = 2
                    jumpUrl = "http://www.baidu.com"
                })
            }
            buttons.let {
                it.add(AdUnlockDialogButton().apply {
                    chooseFlag = 0
                    name = "免广告"
                    type = 2
                    jumpUrl = "http://www.baidu.com"
                })
            }
        }


    }


}
