/*
 * Builds a body from paramsMap for service.detailCommentPage; the comment list comes wrapped in an
 * object response, not a list response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.info.comment.CircleCommentListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 圈子-动态详情的评论
 */
suspend fun CircleRepository.detailCommentPage(
    paramsMap: Map<String, Any>
): BaseObjResponse<CircleCommentListEntry> {
    val body = mapToJsonBody(paramsMap)
    return service.detailCommentPage(body)
}
