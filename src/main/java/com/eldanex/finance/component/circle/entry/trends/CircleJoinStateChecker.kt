/*
 * Checks through CircleRepository whether the user belongs to a circle, then either runs a
 * callback or asks them to join. checkJoinCircleState cancels any earlier check kept in
 * checkStateJob, then launches a request on the activity's lifecycle scope. A user already in the
 * circle gets userInCircle at once. Otherwise showDialog offers a join button whose request, once
 * it returns, calls userInCircle and then afterJoinedCircle. Errors from the check go to
 * checkError.
 */
package com.eldanex.finance.component.circle.entry.trends

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.launchHttpOnMain
import kotlinx.coroutines.Job

/**
 * 检查用户加入圈子状态
 */
class CircleJoinStateChecker(private val activity: FragmentActivity) {
    fun checkJoinCircleState(
        circleId: Long,
        circleName: String? = "",
        checkError: ((e: ApiException) -> Unit)? = null,
        userInCircle: (() -> Unit)? = null,
        afterJoinedCircle: (() -> Unit)? = null
    ) {
        // Only the newest check may run, so an earlier check that is still pending cannot call
        // back after a newer one starts.
        checkStateJob?.let {
            it.cancel()
            checkStateJob = null
        }

        checkStateJob = activity.lifecycleScope.launchHttpOnMain({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["circleId"] = circleId
            val joinState = CircleRepository.checkJoinState(paramsMap)

            if (joinState.isJoin()) {
                userInCircle?.invoke()
            } else {
                showDialog(circleId, circleName, userInCircle, afterJoinedCircle)
            }
        }, {
            checkError?.invoke(it)
        })
    }

    private fun showDialog(
        circleId: Long,
        circleName: String? = "",
        userInCircle: (() -> Unit)? = null,
        afterJoinedCircle: (() -> Unit)? = null
    ) {


        // A null or empty name gives the generic prompt, while a name such as "Gold" gives
        // "请先加入【Gold】".
        val hintText = if (circleName.isNullOrEmpty()) {
            "加入圈子，获取更多精彩内容"
        } else {
            "请先加入【${circleName}】"
        }

        FinanceDialog.Builder(activity)
            .setIsHaveTitle(false)
            .setMessage(hintText)
            .setPositiveButton("加入圈子") { _, _ ->

                activity.lifecycleScope.launchHttpOnMain({
                    val paramsMap = BaseParamKt.paramsMap
                    paramsMap["circleId"] = circleId;

                    CircleRepository.joinCircle(paramsMap)

                    // Runs only after joinCircle returns without throwing, so callers always see
                    // userInCircle before afterJoinedCircle.
                    userInCircle?.invoke()

                    afterJoinedCircle?.invoke()

                }, {

                })
            }
            .setNegativeButton("取消")
            .show()
    }

    private var checkStateJob: Job? = null
}
