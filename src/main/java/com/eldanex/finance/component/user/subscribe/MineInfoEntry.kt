/*
 * Gathers the user's info, coin balance, follow and fan counts, subscribed album counts and
 * phone-binding info into one response entry. Each nested part defaults to null, and the counts
 * default to zero.
 */
package com.eldanex.finance.component.user.subscribe

import com.eldanex.finance.component.user.coin.UserCoinEntry
import com.eldanex.finance.component.user.info.SimpleUserInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

data class MineInfoEntry(
	var userInfo: SimpleUserInfoEntry? = null,
	var fortune: UserCoinEntry? = null, //金币 余额
	var attention: AttentionEntry? = null, //关注 粉丝
	var subvideo: Int = 0,//视频专辑数
	var subaudio: Int = 0,//音频专辑数
	var bindInfo: UserBindInfoEntry? = null
) : BaseEntry
