/*
 * Unlike the map-based calls here, sends a plain list of strings to ApRepository.service and
 * returns its GoldCowConfigListEntry object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.login.GoldCowConfigListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun goldCowConfigList(strings: List<String>): BaseObjResponse<GoldCowConfigListEntry> {
    return ApRepository.service.goldCowConfigList(strings)
}
