/*
 * Serializable album description that can be passed in a fragment's arguments.
 */
package com.eldanex.finance.component.audio.album.introduce

import java.io.Serializable

class AudioAlbumIntroduceEntry : Serializable {
    /**
     * Empty strings are treated as absent by the fragment showing this entry.
     */
    var courseInfo = ""
    var coursePic = ""
    var lecturerInfo = ""
}
