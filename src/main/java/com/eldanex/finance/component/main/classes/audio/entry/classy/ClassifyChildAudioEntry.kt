/*
 * Serializable child category with an id and nullable name, held in ClassifyAudioEntry's
 * sonTypeVos list.
 */
package com.eldanex.finance.component.main.classes.audio.entry.classy

import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class ClassifyChildAudioEntry : Serializable, BaseEntry {
    var id = 0
    var name: String? = null
}
