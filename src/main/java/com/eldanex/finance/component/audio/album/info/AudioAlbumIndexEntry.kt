/*
 * Holds the album's AudioInfoIndexEntry, which AudioAlbumInfoVM reads from the album-info
 * response.
 */
package com.eldanex.finance.component.audio.album.info

import com.eldanex.finance.component.audio.play.entry.AudioInfoIndexEntry
import com.eldanex.module_common.http.base.BaseEntry

class AudioAlbumIndexEntry : BaseEntry {
    public var info: AudioInfoIndexEntry? = null
}
