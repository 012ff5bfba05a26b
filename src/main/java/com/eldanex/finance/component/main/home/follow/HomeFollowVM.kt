/*
 * Loads the followed-lecturer feed in two server steps and publishes it through LiveData for the
 * view. initList and refreshData first fetch the followed lecturers, collect each ggid into
 * followLectureIds and keep those with a nonzero living flag in livingLectures. They then put the
 * ids into the request map under ggIds and fetch the trends. The list shows a horizontal entry of
 * live lecturers and a divider, then the trends or a no-trend placeholder. dataList reuses the
 * stored ids, so one of the two loaders must run first, and doPrise reports its outcome separately
 * through priseStateLD.
 */
package com.eldanex.finance.component.main.home.follow

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.LineEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.teachers.LecturerHorizontalListEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseViewModel

/**
 * 主页 关注Vm
 */
class HomeFollowVM : BaseViewModel() {

    //初始化 关注 数据
    val initListLD: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()

    //关注的主播列表， 这部分是重复提交到服务器得用的
    private val followLectureIds = mutableListOf<Long>()

    //关注列表中的直播间
    private val livingLectures = mutableListOf<LectureInfoEntry>()

    //动态列表
    val dataListLD: MutableLiveData<List<MultiItemEntity>?> = MutableLiveData()

    //点赞结果状态
    val priseStateLD = MutableLiveData<HttpResult<Boolean>>()

    /**
     * 初始数据， 正在直播的主播 列表+主播动态列表
     */
    fun initList(paramsMap: MutableMap<String, Any>) {
        // The state view is switched before the request, and each later outcome (empty, content,
        // error) sets a different single flag.
        changeStateView(false, true, false, false)
        vmLaunchHttpOnMain({
            val lectureInfoEntries = CircleRepository.followLectureList(paramsMap)
            if (lectureInfoEntries == null || lectureInfoEntries.isEmpty()) {
                //没有关注数据
                changeStateView(false, false, false, true)
            } else {
                // These are cleared only when lecturers came back, so an empty response here
                // leaves the previous ids in place for dataList.
                followLectureIds.clear()
                livingLectures.clear()
                lectureInfoEntries.forEach {
                    //添加ggId  ids
                    followLectureIds.add(it.ggid)
                    //添加正在直播
                    if (it.living != 0) {
                        livingLectures.add(it)
                    }
                }
                // The map holds a reference to followLectureIds itself, so the caller's map keeps
                // this key for later requests.
                paramsMap["ggIds"] = followLectureIds
                val trendList = CircleRepository.followLectureTrends(paramsMap)

                // For example, two followed lecturers with living 0 and no trends give the empty
                // state instead of a list.
                if (trendList.isNullOrEmpty() && livingLectures.isEmpty()) {
                    changeStateView(false, false, false, true)
                } else {
                    val listData = mutableListOf<MultiItemEntity>()
                    if (livingLectures.isNotEmpty()) {
                        //存在直播间的数据的时候
                        listData.add(LecturerHorizontalListEntry(livingLectures))
                        listData.add(LineEntry())
                    }
                    // When there are live lecturers but no trends, the list ends with a
                    // LectureNoTrend placeholder after the divider.
                    if (trendList.isNullOrEmpty()) {
                        //没有动态数据
                        listData.add(LectureNoTrend())
                    } else {
                        listData.addAll(trendList)
                    }
                    initListLD.value = listData
                    changeStateView(true, false, false, false)
                }
            }
        }, {
            // Any failure in this chain of requests sets the third flag of the state view.
            changeStateView(false, false, true, false)
        })
    }

    /**
     * 刷新数据
     */
    fun refreshData(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            val lectureInfoEntries = CircleRepository.followLectureList(paramsMap)
            // These are cleared before the emptiness check, so an empty refresh also empties the
            // ids that dataList sends.
            followLectureIds.clear()
            livingLectures.clear()
            // A null value tells observers of dataListLD that nothing is followed, and a refresh
            // leaves the state view unchanged.
            if (lectureInfoEntries == null || lectureInfoEntries.isEmpty()) {
                //没有关注数据
                dataListLD.value = null
            } else {
                lectureInfoEntries.forEach {
                    //添加ggId  ids
                    followLectureIds.add(it.ggid)
                    //添加正在直播
                    if (it.living != 0) {
                        livingLectures.add(it)
                    }
                }
                paramsMap["ggIds"] = followLectureIds
                val trendList = CircleRepository.followLectureTrends(paramsMap)
                val listData = mutableListOf<MultiItemEntity>()
                if (livingLectures.isNotEmpty()) {
                    //存在直播间的数据的时候
                    listData.add(LecturerHorizontalListEntry(livingLectures))
                    listData.add(LineEntry())
                }
                // Unlike initList, this path has no empty check, so no live lecturers and no
                // trends still publish a list holding only LectureNoTrend.
                if (trendList.isNullOrEmpty()) {
                    //没有动态数据
                    listData.add(LectureNoTrend())
                } else {
                    listData.addAll(trendList)
                }
                dataListLD.value = listData
            }
        }, {
            errorLD.value = it
        })
    }

    /**
     * 加载关注主播的动态列表
     */
    fun dataList(paramsMap: MutableMap<String, Any>) {
        vmLaunchHttpOnMain({
            // This depends on ids filled by initList or refreshData, and before either runs the
            // list sent is empty. The result is published as returned, possibly null.
            paramsMap["ggIds"] = followLectureIds
            dataListLD.value = CircleRepository.followLectureTrends(paramsMap)
        }, {
            errorLD.value = it
        })
    }

    fun doPrise(hasLike: Boolean, dynamicId: Long) {
        vmLaunchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            // The type is 4 when the item is already liked and 3 otherwise, and the value returned
            // by shareCommentLike is not used.
            paramsMap["type"] = if (hasLike) 4 else 3
            paramsMap["dynamicId"] = dynamicId
            CircleRepository.shareCommentLike(paramsMap)
            priseStateLD.value = HttpResult.Success(true)
        }, { priseStateLD.value = HttpResult.Failure(it.msg, it.code) })
    }

}
