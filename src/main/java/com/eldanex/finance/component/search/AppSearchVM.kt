/*
 * Builds the data for a search screen and runs keyword searches, publishing results through two
 * LiveData fields. initList puts locally stored history ahead of a remote recommendation list for
 * initListLD, while searchKeyword fetches one page of results and switches the state view between
 * loading, empty, content and error.
 */
package com.eldanex.finance.component.search

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.search.entry.HomeSearchEntry
import com.eldanex.finance.db.HistorySearchDB
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import com.eldanex.module_common.mvvm.v.BaseViewModel

class AppSearchVM : BaseViewModel() {

    /**
     * Mixed rows in the order initList builds them: a title, history records, another title, then
     * recommended items.
     */
    val initListLD = MutableLiveData<List<MultiItemEntity>>()

    val searchListLD = MutableLiveData<HomeSearchEntry>()

    // Newest entries first, at most 6 of them
    private suspend fun loadHistoryList() = withContext(Dispatchers.IO) {
        val dataList = arrayListOf<MultiItemEntity>()
        val historyList = LitePal.findAll(HistorySearchDB::class.java)
        if (historyList.size > 0) {
            // Reversing before the cut keeps the first 6 after reversal; with 9 records that is
            // records 9 down to 4.
            historyList.reverse()
            dataList += TitleEntry("历史搜索")
            if (historyList.size > 6) {
                dataList += historyList.subList(0, 6)
            } else {
                dataList += historyList
            }
        }
        return@withContext dataList
    }

    fun initList() {
        val dataList = arrayListOf<MultiItemEntity>()
        vmLaunchHttpOnMain({
            dataList.clear()
            val history = loadHistoryList()
            if (history.isNotNullOrEmpty()) {
                dataList += history
            }
            val idList = arrayListOf<String>().apply {
                add("28|83|null")
                add("5|14|null")
            }
            val list = ApRepository.recommendSearchList(idList)
            // The second title is added only when recommendations have items, so an empty response
            // leaves only the history section.
            if (list?.list.isNotNullOrEmpty()) {
                dataList += TitleEntry("热门搜索")
                dataList += list?.list!!
            }
            initListLD.value = dataList
        }, {
            // Anything already gathered, such as history, is still posted here.
            initListLD.value = dataList
        })
    }

    fun searchKeyword(keyWord: String) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["kw"] = keyWord
            paramsMap["pageNum"] = 1
            // Only page 1 with a page size of 3 is requested.
            paramsMap["pageSize"] = 3
            val entry = ApRepository.searchKeyword(paramsMap)
            if (entry == null) {
                changeStateView(emptyViewIsShow = true)
            } else {
                // Results count as empty only when fans, lecturers and the room list are all null
                // or empty; any non-empty group shows the content.
                if (entry.fans.isNullOrEmpty() && entry.lecturers.isNullOrEmpty() &&
                    (entry.rooms == null || entry.rooms!!.list.isNullOrEmpty())){
                    changeStateView(emptyViewIsShow = true)
                } else {
                    searchListLD.value = entry
                    changeStateView(contentIsShow = true)
                }
            }
        }, {
            changeStateView(errorViewIsShow = true)
        })
    }
}
