package com.eldanex.finance.component.main.classes.audio.entry.classy

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class TypeAudioEntry : Serializable, BaseEntry {
    /**
     * Either list, and any element in it, may be null.
     */
    var types: List<ClassifyAudioEntry?>? = null
    var audios: List<AudioInfoEntry?>? = null
}
