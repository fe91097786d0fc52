/*
 * Binds article beans into a data-bound row that shows the title and content. Tapping a row opens
 * the article detail route with the title, image and content as parameters. Stable ids are built
 * from each bean's id and title, so the RecyclerView can match rows across setList calls.
 */
package com.net.hlvideo.ui.majia

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.databinding.ItemArticleListBinding
import com.net.common.ext.navigation
import com.net.hlvideo.bean.ReviewInfoArticleListBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.withParams
import com.zl.hlvideo.redbean.R

class ArticleListAdapter : XThemeBaseAdapter<ReviewInfoArticleListBean, ItemArticleListBinding>(R.layout.item_article_list) {
    init {
        setHasStableIds(true)
    }

    /**
     * The id is the xor of the id and title hash codes. If getItem throws, the raw position is
     * used instead. Int.MAX_VALUE is added in Long arithmetic, so the sum cannot overflow. For
     * example, a hash of -5 gives 2147483642 and a fallback position of 3 gives 2147483650.
     */
    override fun getItemId(position: Int): Long {
        var tim = position
        try {
            val bean = getItem(position)
            tim = bean.id.hashCode() xor bean.title.hashCode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Int.MAX_VALUE.toLong() + tim.toLong()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemArticleListBinding>, item: ReviewInfoArticleListBean) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvContent.text = item.content
            // The detail screen receives only the values passed here, and nothing else from the
            // bean.
            root.setOnClickListener {
                "/app/ReviewArticleDetailActivity"
                    .withParams("articleTitle", item.title)
                    .withParams("articleMainImage", item.image)
                    .withParams("articleContent", item.content)
                    .navigation()
            }
        }
    }

}
