package com.eldanex.finance.component.main.classes.audio.entry.classy

import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class ClassifyAudioEntry : Serializable, BaseEntry {
    var id = 0
    var name: String? = null
    /**
     * The list is nullable, so callers must null-check it before use.
     */
    var sonTypeVos: MutableList<ClassifyChildAudioEntry>? = null
}
