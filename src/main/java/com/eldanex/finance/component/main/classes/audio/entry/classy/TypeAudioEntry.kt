/*
 * Bundles top-level categories, each with its own child list, together with a list of audio
 * entries in one serializable object.
 */
package com.eldanex.finance.component.main.classes.audio.entry.classy

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class TypeAudioEntry : Serializable, BaseEntry {
    /**
     * Either list may be null.
     */
    var types: MutableList<ClassifyAudioEntry>? = null
    var audios: MutableList<AudioInfoEntry>? = null
}
