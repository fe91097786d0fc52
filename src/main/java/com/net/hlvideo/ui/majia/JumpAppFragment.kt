/*
 * Builds a page of two lists of shortcut tiles, each of which opens another app through a URI.
 * initView fills two RecyclerViews from getData1 and getData2, and each list has its own
 * BinderAdapter with an ItemInfoBinder that draws a JumpApp's icon and name. Tapping a tile first
 * checks whether an app is installed, choosing the package by the URL's scheme text. If that
 * package is missing it shows a toast and stops; otherwise it fires a VIEW intent on the parsed
 * URI from the host activity.
 */
package com.net.hlvideo.ui.majia

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.hjq.toast.ToastUtils
import com.net.common.base.BaseBindingItemBinder
import com.net.common.base.BinderAdapter
import com.net.common.base.MBBaseFragment
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.FragmentJumpAppBinding
import com.net.common.databinding.ItemJumpAppBinding
import com.net.common.util.AppUtils
import com.net.hlvideo.bean.JumpApp
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R

class JumpAppFragment : MBBaseFragment<FragmentJumpAppBinding, MBBaseViewModel>() {
    override fun getPageName(): String {
        return "直达"
    }

    override fun getPageCode(): String {
        return "jumpApp"
    }
    override fun getLayoutId(): Int {
       return R.layout.fragment_jump_app
    }

    /**
     * The two lists get separate adapters, _rv1 for the snssdk1128 entries and _rv2 for the kwai
     * entries. Each binder captures the activity as it is when initView runs, and that activity
     * may be null.
     */
    override fun initView() {
        BinderAdapter().apply {
            addItemBinder(JumpApp::class.java, ItemInfoBinder(activity))
            setList(getData1())
            binding._rv1.adapter = this
        }

        BinderAdapter().apply {
            addItemBinder(JumpApp::class.java, ItemInfoBinder(activity))
            setList(getData2())
            binding._rv2.adapter = this
        }

    }

    /**
     * Returns a new list of seven entries, all with snssdk1128 URIs. The order of the apply blocks
     * is the order the tiles appear in.
     */
    private fun getData1(): List<JumpApp> {
        val list = mutableListOf<JumpApp>()
        JumpApp().apply {
            icon = R.drawable.douyin_shouye
            name = "抖音首页"
            url = "snssdk1128:///"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.douyin_resou
            name = "热搜词条"
            url = "snssdk1128://search/"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.douyin_shipin
            name = "热搜视频榜"
            url = "snssdk1128://search/trending?type=1"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.douyin_yinyue
            name = "热搜音乐榜"
            url = "snssdk1128://search/trending?type=2"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.douyin_faxian
            name = "抖音发现页"
            url = "snssdk1128://discovery/"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.douyin_xiaoxi
            name = "抖音消息页"
            url = "snssdk1128://notification/"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.douyin_wode
            name = "抖音我的页"
            url = "snssdk1128://user/profile/"
            list.add(this)
        }

        return list
    }

    /**
     * Returns a new list of ten entries, all with kwai URIs, in display order. Two of the entries
     * reuse the kuaishou_guanzhu drawable.
     */
    private fun getData2(): List<JumpApp> {
        val list = mutableListOf<JumpApp>()
        JumpApp().apply {
            icon = R.drawable.kuaishou_shouye
            name = "快手首页"
            url = "kwai://home/"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_resou
            name = "打开热搜"
            url = "kwai://work/"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_faxian
            name = "打开发现"
            url = "kwai://promotion/"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_tongcheng
            name = "打开同城"
            url = "kwai://home/local"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_youxi
            name = "游戏专区"
            url = "kwai://gamezone/home"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_fensi
            name = "粉丝列表"
            url = "kwai://followings"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_guanzhu
            name = "关注列表"
            url = "kwai://followers"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_juchang
            name = "小剧场"
            url = "kwai://tube/square"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_yinyue
            name = "快手音悦台"
            url = "kwai://musicstation/"
            list.add(this)
        }

        JumpApp().apply {
            icon = R.drawable.kuaishou_guanzhu
            name = "打开关注"
            url = "kwai://home/following"
            list.add(this)
        }


        return list
    }

    /**
     * Binds one JumpApp to item_jump_app. The activity is kept as given. When it is null, the
     * install checks receive null, and the safe call skips startActivity.
     */
    class ItemInfoBinder(var activity: FragmentActivity?) : BaseBindingItemBinder<JumpApp, ItemJumpAppBinding>() {
        override fun getLayoutId(): Int {
            return R.layout.item_jump_app
        }

        override fun convert(holder: BaseDataBindingHolder<ItemJumpAppBinding>, item: JumpApp) {
            holder.dataBinding?.apply {
                // A null icon falls back to the launcher drawable from a different module's R
                // class.
                _ivImg.setImageResource(item.icon ?: com.zalrotia.xad.R.drawable.ic_launcher)
                _txtName.text =item.name
                // Both install checks run before the intent is built. A missing target therefore
                // shows a toast instead of reaching startActivity with nothing to handle the URI.
                _linRoot.setSingleClick {
                    if (item.url?.contains("kwai") == true && !AppUtils.getAppInstalled(activity, "com.smile.gifmaker")) {
                        ToastUtils.show("请先安装快手！")
                        return@setSingleClick
                    }
                    if (item.url?.contains("snssdk1128") == true && !AppUtils.getAppInstalled(activity, "com.ss.android.ugc.aweme")) {
                        ToastUtils.show("请先安装抖音！")
                        return@setSingleClick
                    }
                    // The intent sets only the action string and data, with no package or flags.
                    // The system resolves the handler from the URI scheme alone.
                    val actionIntent = Intent()
                    actionIntent.action = "android.intent.action.VIEW"
                    actionIntent.data = Uri.parse(item.url)
                    activity?.startActivity(actionIntent)

                }

            }
        }
    }



}
