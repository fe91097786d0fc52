/*
 * Runs the search screen in two states that showResult switches between: a start view with
 * history, hot words and recommendations, and a result view filled from the API drama source.
 * Recommendations and hot words arrive through the view model's LiveData after initView asks for
 * them. History is stored in DataStoreManager and rewritten on every search. Typing, a hot word
 * and a history entry all go through search, which trims the word, moves it to the front of
 * history and then queries the server.
 */
package com.net.common.ui.search

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivitySearchBinding
import com.net.common.manager.DataStoreManager
import com.net.common.ui.search.adapter.SearchCommonAdapter
import com.net.common.ui.search.adapter.SearchResultAdapter
import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.drama.DramaManager
import com.net.hlvideo.drama.factory.IDramaFactory
import com.xy.xframework.extensions.setOnItemSingleClick
import com.xy.xframework.extensions.setSingleClick
import com.zl.hlvideo.redbean.R
import e.h.a.o

/**
 * 搜索页: recommended dramas, hot words (the config's guessUserLikeSearch), search history and
 * results searched on the server. The home search bar opens it with its hint as `searchText`.
 */
@Route(path = "/app/SearchActivity")
class SearchActivity : MBBaseActivity<ActivitySearchBinding, SearchViewModel>() {

    private val recommendAdapter by lazy { SearchCommonAdapter(this) }
    private val resultAdapter by lazy { SearchResultAdapter(this) }
    /**
     * Hot words and history share WordAdapter, a single text row.
     */
    private val hotWordAdapter = WordAdapter()
    private val historyAdapter = WordAdapter()

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        super.initView()
        // Uses the caller's hint when one is given; without the extra, the layout's hint stays.
        binding.etSearch.hint = intent.getStringExtra("searchText") ?: binding.etSearch.hint
        binding.rvRecommend.adapter = recommendAdapter
        binding.rvResult.adapter = resultAdapter
        binding.rvHotWord.adapter = hotWordAdapter
        binding.rvHistory.adapter = historyAdapter
        // Draws the start view from stored history before any network data arrives.
        showResult(null)
        viewModel.getRecommendList()
        viewModel.searchConfigData()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setSingleClick { finish() }
        binding.ivClear.setSingleClick {
            // Clearing the text returns to the start view and refreshes history on the way.
            binding.etSearch.setText("")
            showResult(null)
        }
        binding.tvSearch.setSingleClick { search(binding.etSearch.text.toString()) }
        binding.ivDeleteHistory.setSingleClick {
            // Storing an empty list clears history; showResult then hides the history block
            // because it is empty.
            DataStoreManager.historySearchList = arrayListOf()
            showResult(null)
        }
        // The tapped word is searched and also written into the box by search.
        hotWordAdapter.setOnItemSingleClick { search(hotWordAdapter.getItem(it)) }
        historyAdapter.setOnItemSingleClick { search(historyAdapter.getItem(it)) }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mRecommendListData.observe(this) { recommendAdapter.setList(it) }
        // A null config passes null to setList.
        viewModel.mSearchConfigBean.observe(this) { hotWordAdapter.setList(it?.guessUserLikeSearch) }
    }

    private fun search(keyword: String) {
        val word = keyword.trim()
        // Input that is only whitespace counts as empty, so nothing is saved or searched.
        if (word.isEmpty()) {
            o.i("请输入搜索内容")
            return
        }
        binding.etSearch.setText(word)
        // Moves the word to the front without duplicates. Example: history [b, a] and a search for
        // a give [a, b].
        DataStoreManager.historySearchList = (listOf(word) + DataStoreManager.historySearchList.filter { it != word })
        // Asks for page 1 with 20 results, using lifecycleScope so the request is tied to the
        // activity.
        DramaManager.factory(DramaManager.SOURCE_TYPE_API).searchDrama(word, true, 1, 20, lifecycleScope,
            object : IDramaFactory.IDramaCallback {
                override fun onSuccess(resultData: DramaResultData?, info: Map<String, Any>?) {
                    // A null result or null list shows the empty view, not the start view.
                    showResult(resultData?.resultList ?: emptyList<Any>())
                }

                override fun onError(code: Int, msg: String?) {
                    // An error also shows the empty view, and the previous results are replaced
                    // with an empty list.
                    showResult(emptyList<Any>())
                }
            })
    }

    /** null: the start view (history, hot words, recommendations); a list: the results. */
    private fun showResult(list: List<Any>?) {
        // History is read again on each call, so a word just searched appears in the start view at
        // once.
        val history = DataStoreManager.historySearchList
        historyAdapter.setList(history)
        // Cases: null shows the start view, with history only when there is some; an empty list
        // shows only emptyView; a non-empty list shows only rvResult.
        binding.llHistory.visibility = if (list == null && history.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rvHotWord.visibility = if (list == null) View.VISIBLE else View.GONE
        binding.rvRecommend.visibility = if (list == null) View.VISIBLE else View.GONE
        binding.rvResult.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (list != null && list.isEmpty()) View.VISIBLE else View.GONE
        // In the start view the result adapter keeps its old list, since it is hidden.
        if (list != null) resultAdapter.setList(list)
    }

    /** A plain text row for hot words and history. */
    class WordAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }
}
