/*
 * Holds an audio item's playback URL, which is null by default.
 */
package com.eldanex.finance.component.audio.player

import com.eldanex.module_common.http.base.BaseEntry

data class AudioPlayEntry(

        var playUrl: String? = null

) : BaseEntry
