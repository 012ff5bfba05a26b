/*
 * Backs a circle post detail screen. Each public method builds a parameter map from
 * BaseParamKt.paramsMap, calls one CircleRepository endpoint inside vmLaunchHttpOnMain, and posts
 * the outcome to its own LiveData. Most results are wrapped as HttpResult.Success, or as
 * HttpResult.Failure built from the error lambda's msg and code. Observers tell the calls apart
 * only by which LiveData fires. Only initData calls changeStateView.
 */
package com.eldanex.finance.component.circle.info

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.circle.info.comment.CircleCommentListEntry
import com.eldanex.finance.component.circle.manager.page.CircleManagerPageEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.mvvm.v.BaseViewModel

class CircleTrendsDetailVM : BaseViewModel() {

    val initDataLD = MutableLiveData<CircleTrendsDetailEntry>()
    val initErrorLD = MutableLiveData<ApiException>()
    val commentListLD = MutableLiveData<HttpResult<CircleCommentListEntry?>>()
    val myDataLD = MutableLiveData<CircleManagerPageEntry?>()
    val joinCircleLD = MutableLiveData<HttpResult<Boolean>>()
    /**
     * Success carries the type argument passed in, not server data, so observers can tell which
     * action finished.
     */
    val shareCommentLikeLD = MutableLiveData<HttpResult<Int>>()
    val commentPriseLikeLD = MutableLiveData<HttpResult<Int>>()

    fun commentList(dynamicId: Long, pageNum: Int) {
        vmLaunchHttpOnMain({
            val map = BaseParamKt.paramsMap.apply {
                this["dynamicId"] = dynamicId
                this["pageNum"] = pageNum
            }
            val entry = CircleRepository.detailCommentPage(map)
            commentListLD.value = HttpResult.Success(entry)
        }, {
            commentListLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    /**
     * 对圈子动态的评论点赞
     */
    fun commentPriseLike(type: Int, commentId: Long, commentBack: String? = null) {
        vmLaunchHttpOnMain({
            val map = BaseParamKt.paramsMap.apply {
                this["type"] = type
                this["commentId"] = commentId
                // The back key is sent only when commentBack is non-null and non-empty; the !!
                // relies on that check.
                if (commentBack.isNotNullOrEmpty()) {
                    this["back"] = commentBack!!
                }
            }
            CircleRepository.commentBackLike(map)
            // The repository result is discarded; success means only that the call did not fail.
            commentPriseLikeLD.value = HttpResult.Success(type)
        }, {
            commentPriseLikeLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    fun getMyData(circleId: Long) {
        // No error lambda is given, so a failed request posts nothing to myDataLD.
        vmLaunchHttpOnMain({
            val map = BaseParamKt.paramsMap.apply {
                this["manageUserId"] = UserSateManager.userLongID
                this["circleId"] = circleId
            }
            val entry = CircleRepository.manageUserPage(map)
            myDataLD.value = entry
        })
    }

    fun initData(dynamicId: Long) {
        // The loading state is set before the request, while changeStateView(true) runs only after
        // a valid entry arrives.
        changeStateView(initLoading = true)
        vmLaunchHttpOnMain({
            val map = BaseParamKt.paramsMap.apply {
                this["dynamicId"] = dynamicId
            }
            val entry = CircleRepository.dynamicDetail(map)
            // Both dynamicDetail and visitDynamicLimit must be present. Otherwise an ApiException
            // with code -1 goes to initErrorLD, initDataLD stays unchanged and
            // changeStateView(true) is skipped.
            if (entry?.dynamicDetail == null || entry?.visitDynamicLimit == null) {
                initErrorLD.value = ApiException(-1, "接口异常")
                return@vmLaunchHttpOnMain
            }
            initDataLD.value = entry!!
            changeStateView(true)
        }, {
            initErrorLD.value = it
        })
    }

    fun joinCircle(circleId: Long) {
        vmLaunchHttpOnMain({
            val map = BaseParamKt.paramsMap.apply {
                this["circleId"] = circleId
            }
            CircleRepository.joinCircle(map)
            // The payload is always true; the response itself is not inspected.
            joinCircleLD.value = HttpResult.Success(true)
        }, {
            joinCircleLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }

    fun shareCommentLike(type: Int, dynamicId: Long, comment: String? = null) {
        vmLaunchHttpOnMain({
            val map = BaseParamKt.paramsMap.apply {
                this["dynamicId"] = dynamicId
                this["type"] = type
                // The comment key is added only for type 2, and a null comment is sent as an empty
                // string. For example, type 2 with a null comment sends comment as an empty
                // string, while other types send no comment key.
                if (type == 2) {
                    this["comment"] = comment ?: ""
                }
            }
            CircleRepository.shareCommentLike(map)
            shareCommentLikeLD.value = HttpResult.Success(type)
        }, {
            shareCommentLikeLD.value = HttpResult.Failure(it.msg, it.code)
        })
    }
}
