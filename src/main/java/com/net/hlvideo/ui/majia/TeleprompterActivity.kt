/*
 * Edits one teleprompter hint, made of a title and a content, and saves it to the front of
 * DataStoreManager.hintHistoryData. initView fills binding.b and binding.a and sets currentIndex.
 * The TextWatchers copy every edit into mHintTitle and mHintContent, and the saved
 * TeleprompterListBean is built from those two fields. binding.e validates, stores the hint, posts
 * REFRESH_HINT_LIST and finishes a second later; binding.d finishes at once.
 */
package com.net.hlvideo.ui.majia

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivityReviewTeleprompterBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.isNull
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.TeleprompterListBean
import com.cyvozo.ext.launchCatch
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import com.zl.hlvideo.redbean.R
import e.h.a.o
import kotlinx.coroutines.delay
import kotlin.jvm.JvmField

/**
 * 提词编辑
 */
@Route(path = "/app/TeleprompterActivity")
class TeleprompterActivity :
    MBBaseActivity<ActivityReviewTeleprompterBinding, MBBaseViewModel>() {

    //内容
    @JvmField
    @Autowired
    var mHintContent: String? = null

    @JvmField
    @Autowired
    var mHintIndex: String? = null// 当前提词下标

    @JvmField
    @Autowired
    var mHintTitle: String? = null// 提词标题

    /**
     * Position of the edited hint in hintHistoryData; Int.MAX_VALUE is never below a list size.
     */
    private var currentIndex = 0// 当前提词下标


    override fun getLayoutId(): Int {
        return R.layout.activity_review_teleprompter
    }

    override fun initView() {
        super.initView()

        // Only values passing the isNull check are written; otherwise binding.b keeps what the
        // layout gives it.
        if (!mHintTitle.isNull()) {
            binding.b.setText(mHintTitle)
        }

        if (!mHintContent.isNull()) {
            binding.a.setText(mHintContent)
        }

        // A missing or non-numeric index means a new hint: saving adds it and replaces none.
        currentIndex = mHintIndex?.toIntOrNull() ?: Int.MAX_VALUE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }


    override fun initListener() {
        super.initListener()
        binding.d.setSingleClick {
            finish()
        }

        binding.e.setSingleClick {
            // The title is checked before the content, so with both empty only o.i("标题不能为空") runs.
            if (!binding.b.text.toString().isNull()) {
                if (!binding.a.text.toString().isNull()) {
                    try {
                        // If hintHistoryData is null, list!! throws and the catch below absorbs
                        // it: nothing is saved, no event is posted and the screen stays open.
                        val list: MutableList<TeleprompterListBean>? =
                            DataStoreManager.hintHistoryData

                        // 编辑已有条目时先移除旧的，再插到最前
                        if (currentIndex < list!!.size) {
                            list.removeAt(currentIndex)
                        }

                        val bean = TeleprompterListBean()
                        bean.hintTitle = mHintTitle
                        bean.hintContent = mHintContent
                        list.add(0, bean)

                        // The list is written back before the refresh event is posted.
                        DataStoreManager.hintHistoryData = list
                        getBoolean(LiveEventBusKey.REFRESH_HINT_LIST).post(true)

                        // The save is already done here; the coroutine only delays finish() by
                        // 1000 ms.
                        lifecycleScope.launchCatch {
                            o.i("保存成功")
                            delay(1000)
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    o.i("内容不能为空")
                }
            } else {
                o.i("标题不能为空")
            }
        }

        binding.b.addTextChangedListener(
            object : TextWatcher {
                // Keeps mHintTitle equal to the typed title, so the saved bean carries the edits
                // rather than the opening values.
                override fun afterTextChanged(s: Editable?) {
                    mHintTitle = binding.b.text.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )

        binding.a.addTextChangedListener(
            object : TextWatcher {
                // Same sync for mHintContent, which becomes the bean's hintContent.
                override fun afterTextChanged(s: Editable?) {
                    mHintContent = binding.a.text.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
    }


    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun showTitleBar(): Boolean {
        return false
    }
    override fun getPageName(): String {
        return "提词器编辑页"
    }

    override fun getPageCode(): String {
        return "TeleprompterPage"
    }
}
