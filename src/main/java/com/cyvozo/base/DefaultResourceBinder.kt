/*
 * Builds the banner and showcase rows of a list page in code, with no layout files. Each binder
 * creates bare containers once in onCreateViewHolder, and convert fills them through
 * showResources. showResources clears a row and adds one image per resource. It reports a show
 * track for each image as it is bound, and on a tap it reports a click track and opens the image's
 * route. The fragment given to a binder only supplies the page name for tracking, which is read
 * through IFragmentPoint.
 */
package com.cyvozo.base

import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvozo.bean.XThemeBannerModuleBean
import com.cyvozo.bean.XThemeResourceImageBean
import com.cyvozo.bean.XThemeShowcaseBean
import com.cyvozo.ext.loadImage
import com.cyvozo.manager.XThemeManger
import com.cyvozo.util.XThemeTrackUtil
import com.xy.track.ui.IFragmentPoint
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick

/** One image row: each image is shown (tracked) and a tap opens its route. */
private fun LinearLayout.showResources(fragment: Fragment, type: String, list: List<XThemeResourceImageBean>?, itemWidth: Int) {
    // Rows are recycled, so the old images have to go first; without this a rebound row would also
    // keep the previous item's images.
    removeAllViews()
    // A fragment that is not an IFragmentPoint gives a null page name, which is still sent under
    // the "page" key.
    val page = mapOf<String, Any?>("page" to (fragment as? IFragmentPoint)?.pageName)
    list.orEmpty().forEachIndexed { index, bean ->
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // A positive itemWidth gives fixed 120dp-high images of that width, which the banner
        // scrolls sideways. Width 0 with weight 1 shares the row equally among 90dp-high images;
        // for example, three images each get a third.
        val lp = if (itemWidth > 0) LinearLayout.LayoutParams(itemWidth, 120.dpToPx())
        else LinearLayout.LayoutParams(0, 90.dpToPx(), 1f)
        // 4dp on every side, so neighbouring images sit 8dp apart.
        lp.setMargins(4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx())
        addView(image, lp)
        image.loadImage(bean.image, radius = 8.dpToPx())
        // The index is sent as text, so the first image reports "0".
        XThemeTrackUtil.resourceShow(bean.resourceId, type, bean.name, index.toString(), bean.resourceId, page)
        image.setSingleClick {
            XThemeTrackUtil.resourceClick(bean.resourceId, type, bean.name, index.toString(), bean.resourceId, page)
            // Nothing opens while no proxy is set, but the click is still tracked.
            XThemeManger.mProxy?.navigationRouter(bean.protocol)
        }
    }
}

/** The banner row of a list page: its images side by side, scrolled sideways. */
class DefaultBannerBinder(private val fragment: Fragment) : BaseItemBinder<XThemeBannerModuleBean, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val scroll = HorizontalScrollView(parent.context)
        // The scroll view holds this single row, and convert finds it again as child 0.
        scroll.addView(LinearLayout(parent.context))
        scroll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(scroll)
    }

    override fun convert(holder: BaseViewHolder, data: XThemeBannerModuleBean) {
        val row = (holder.itemView as ViewGroup).getChildAt(0) as LinearLayout
        row.showResources(fragment, "banner", data.appResourceImageVoList, 320.dpToPx())
    }
}

/** The showcase of a list page: the upper and the lower image rows. */
class DefaultShowcaseBinder(private val fragment: Fragment) : BaseItemBinder<XThemeShowcaseBean, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val column = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        // Child 0 is the upper row and child 1 the lower row; convert relies on this order.
        column.addView(LinearLayout(parent.context))
        column.addView(LinearLayout(parent.context))
        column.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(column)
    }

    /**
     * Both rows pass width 0, so the images of each row split its width evenly.
     */
    override fun convert(holder: BaseViewHolder, data: XThemeShowcaseBean) {
        val column = holder.itemView as LinearLayout
        (column.getChildAt(0) as LinearLayout).showResources(fragment, "showcase", data.upAppResourceImageList, 0)
        (column.getChildAt(1) as LinearLayout).showResources(fragment, "showcase", data.downAppResourceImageList, 0)
    }
}
