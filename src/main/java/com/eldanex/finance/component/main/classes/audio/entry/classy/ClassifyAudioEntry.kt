package com.eldanex.finance.component.main.classes.audio.entry.classy

import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class ClassifyAudioEntry : Serializable, BaseEntry {
    var id = 0
    var name: String? = null
    /**
     * Both the list and its elements are nullable, so callers must null-check each child before
     * use.
     */
    var sonTypeVos: List<ClassifyChildAudioEntry?>? = null
}
