/*
 * Fetches a circle's fans list through CircleRepository and publishes results to LiveData that the
 * UI observes. initList also drives the page state view: loading first, then content, empty or
 * error. refreshList republishes the same group types and node map without changing that state.
 * dataList loads a flat list of second-level nodes.
 */
package com.eldanex.finance.component.circle.manager.fans.list

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.component.circle.detail.CircleFansListEntry
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleSecondNodeEntry
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleFansVM : BaseViewModel() {

    /**
     * Pairs the group types with a map from Long keys to each key's node list.
     */
    private val initListLD: MutableLiveData<Pair<List<GroupType>?, Map<Long, List<CircleSecondNodeEntry>>?>> =
        MutableLiveData()

    private val refreshListLD: MutableLiveData<Pair<List<GroupType>?, Map<Long, List<CircleSecondNodeEntry>>?>> =
        MutableLiveData()

    private val dataListLD: MutableLiveData<List<CircleSecondNodeEntry>> = MutableLiveData()

    fun getInitListLD() = initListLD

    fun getRefreshListLD() = refreshListLD

    fun getDataListLD() = dataListLD

    fun initList(paramsMap: Map<String, Any?>) {
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain(
            {
                val entry: CircleFansListEntry = CircleRepository.fansList(paramsMap)
                // Content is shown only when the groups are non-empty and the map is non-null,
                // which also keeps the !! below from throwing; otherwise the empty view is shown.
                if (entry.groupType.isNotNullOrEmpty() && entry.groupTypeInfo != null) {
                    initListLD.value = entry.groupType!! to entry.groupTypeInfo!!
                    changeStateView(contentIsShow = true)
                } else {
                    changeStateView(emptyViewIsShow = true)
                }
            }, { _: ApiException ->
                changeStateView(errorViewIsShow = true)
            })
    }

    fun refreshList(paramsMap: Map<String, Any?>) {
        vmLaunchHttpOnMain({
            val entry: CircleFansListEntry = CircleRepository.fansList(paramsMap)
            // Nulls are passed on unchecked, and a failure posts null to null, so observers must
            // handle either half being null.
            refreshListLD.value = entry.groupType to entry.groupTypeInfo
        }, { _: ApiException ->
            refreshListLD.value = null to null
        })
    }

    fun dataList(paramsMap: Map<String, Any?>) {
        vmLaunchHttpOnMain({
            val chatFansListNode: List<CircleSecondNodeEntry> =
                CircleRepository.getChatFansListNode(paramsMap)
            // Failures go to the inherited errorLD, not to the state view.
            dataListLD.value = chatFansListNode
        }, { e: ApiException ->
            errorLD.value = e
        })
    }
}
