/*
 * Singleton that holds the shared play list, the current entry and the previous entry, answers
 * whether a neighbouring entry exists, and turns play, pause, next and previous requests into
 * AudioBroadcastReceiver broadcasts. audioList is the one list every method reads, and
 * upDatePlayList must fill it before navigation finds anything. Each next or previous call first
 * locates the current entry with equals, then steps one index. Assigning playAudioEntry keeps each
 * entry's state field in step and then fires playingInfoChange.
 */
package com.eldanex.finance.component.audio.player

import android.content.Context
import com.eldanex.finance.component.audio.entry.AudioInfoComparator
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import java.util.Collections

object AudioPlayerManager {
    val audioList: ArrayList<AudioInfoEntry> = arrayListOf()
    var playAudio: AudioInfoEntry? = null
    var prePlayAudio: AudioInfoEntry? = null
    /**
     * Returns the same list object as audioList, so clearing or sorting through it changes
     * audioList as well.
     */
    private val audioEntryList: MutableList<AudioInfoEntry>
        get() {
            return audioList
        }
    var playingInfoChange: (() -> Unit)? = null
    /**
     * The setter returns early, without firing the callback, when given the same reference.
     * Otherwise it resets the first entry whose state is 1 to 0, then sets state 1 on the first
     * entry equal to the new value. The callback also fires when the value is set to null.
     */
    var playAudioEntry: AudioInfoEntry?
        get() {
            return playAudio
        }
        set(audioInfo) {
            if (audioInfo === playAudio) {
                return
            }

            playAudio = audioInfo
            if (audioInfo != null) {
                for (entry in audioEntryList) {
                    if (entry.state == 1) {
                        entry.state = 0
                        break
                    }
                }
                for (entry in audioEntryList) {
                    if (entry == audioInfo) {
                        entry.state = 1
                        break
                    }
                }
            } else {
                for (entry in audioEntryList) {
                    if (entry.state == 1) {
                        entry.state = 0
                        break
                    }
                }
            }

            playingInfoChange?.invoke()
        }
    var prePlayAudioEntry: AudioInfoEntry?
        get() {
            return prePlayAudio
        }
        set(audioEntry) {
            prePlayAudio = audioEntry
        }

    /**
     * Compares ids only. For list ids [5, 7, 9], a previous entry with id 9 gives false and id 7
     * gives true. It is false when there is no previous entry or the list is empty.
     */
    fun canErrorNext(): Boolean {
        return if (prePlayAudio != null) {
            if (audioList.size > 0) {
                prePlayAudio!!.id != audioList[audioList.size - 1].id
            } else false
        } else false
    }


    fun canNext(): Boolean {
        return if (playAudio != null) {
            if (audioList.size > 0) {
                playAudio!!.id != audioList[audioList.size - 1].id
            } else false
        } else false
    }

    /**
     * Same check as canPrePlay: true unless there is no current entry, the list is empty, or the
     * current id equals the first entry's id.
     */
    fun canPre(): Boolean {
        return if (playAudio != null) {
            if (audioList.size > 0) {
                playAudio!!.id != audioList[0].id
            } else false
        } else false
    }


    /**
     * 是否可以上一时的条件
     *
     */
    fun canPrePlay(): Boolean {
        return if (playAudio != null) {
            if (audioList.size > 0) {
                playAudio!!.id != audioList[0].id
            } else false
        } else false
    }

    fun clearPlayList() {
        if (audioEntryList.size > 0) {
            audioEntryList.clear()
        }
    }


    fun pausePlay(context: Context) {
        AudioBroadcastReceiver.sendPlayPauseReceiver(context)
    }

    /**
     * 开始系列播放
     *
     */
    fun playAll(
            context: Context, audioInfos: List<AudioInfoEntry>?,
            isReverse: Boolean
    ) {
        if (audioInfos != null && !audioInfos.isEmpty()) {
            AudioPlayActivity.startActivity(context, audioInfos[0].id, isReverse)
        }
    }

    /**
     * Returns 1 only when subConfig is set and the next entry is neither isSub nor audioModel 1 or
     * 3; no broadcast is sent then. Every other path returns 0, including when nothing is sent
     * because the previous entry is missing or last. For example, a match at index 2 of 3 gives
     * postion 3, which fails the size check.
     */
    fun playErrorNext(subConfig: Boolean): Int {
        if (audioList.size > 0 && prePlayAudio != null) {
            var postion = -1
            for (i in audioList.indices) {
                if (prePlayAudio == audioList[i]) {
                    postion = i + 1
                    break
                }
            }
            if (postion != -1 && postion < audioList.size) {
                if (subConfig) {
                    if (audioList[postion].isSub || audioList[postion].audioModel == 1 || audioList[postion].audioModel
                            == 3) {
                        AudioBroadcastReceiver.sendPlayNextReceiver(AppUtil.getAppContext(), audioList[postion])
                    } else {
                        return 1
                    }
                } else {
                    AudioBroadcastReceiver.sendPlayNextReceiver(AppUtil.getAppContext(), audioList[postion])
                }
            }
        }

        return 0
    }

    /**
     * Same stepping and return codes as playErrorNext, but starting from the current entry instead
     * of the previous one.
     */
    fun playNext(subConfig: Boolean): Int {
        if (audioList.size > 0 && playAudio != null) {
            var postion = -1
            for (i in audioList.indices) {
                if (playAudio == audioList[i]) {
                    postion = i + 1
                    break
                }
            }
            if (postion != -1 && postion < audioList.size) {
                if (subConfig) {
                    if (audioList[postion].isSub || audioList[postion].audioModel == 1 || audioList[postion].audioModel
                            == 3) {
                        AudioBroadcastReceiver.sendPlayNextReceiver(AppUtil.getAppContext(), audioList[postion])
                    } else {
                        return 1
                    }
                } else {
                    AudioBroadcastReceiver.sendPlayNextReceiver(AppUtil.getAppContext(), audioList[postion])
                }
            }
        }

        return 0
    }


    /**
     * The isSub or audioModel 1 or 3 check always applies here. A current entry at index 0 gives
     * postion -1, which is treated like not found, so nothing is sent.
     */
    fun playPre(): Int {
        if (audioList.size > 0 && null != playAudio) {
            var postion = -1
            for (i in audioList.indices) {
                if (playAudio == audioList[i]) {
                    postion = i - 1
                    break
                }
            }
            if (postion != -1) {
                if (audioList[postion].isSub || audioList[postion].audioModel == 1 || audioList[postion].audioModel
                        == 3) {
                    AudioBroadcastReceiver.sendPlayPreReceiver(AppUtil.getAppContext(), audioList[postion])
                } else {
                    return 1
                }
            }
        }
        return 0
    }

    /**
     * Sorts the shared list in place; the current entry is not changed.
     */
    fun sortList(sortType: Boolean) {
        if (audioEntryList.size > 0) {
            val comparator = AudioInfoComparator(sortType)
            Collections.sort(audioEntryList, comparator)
        }
    }

    /**
     * Delegates on the first id match; an unknown id does nothing, and no toast is shown.
     */
    fun startPlay(context: Context,
                  audioId: Long) {
        if (audioEntryList.size > 0) {
            for (entry in audioEntryList) {
                if (entry.id == audioId) {
                    startPlay(context, entry)
                    break
                }
            }
        }
    }

    /**
     * A null or empty argument leaves the old list in place. playAudio is not updated here, so it
     * may no longer be in the new list.
     */
    fun upDatePlayList(newAudioList: List<AudioInfoEntry>?) {
        if (newAudioList != null && !newAudioList.isEmpty()) {
            audioList.clear()
            audioList.addAll(newAudioList)
        }
    }


    /**
     * Stores 1 or 0 on the first entry with a matching id only.
     */
    fun upDatePlayListCollection(aid: Long, isCollection: Boolean) {
        if (audioEntryList.size > 0) {
            for (audioInfo in audioEntryList) {
                if (audioInfo.id == aid) {
                    audioInfo.isCollect = if (isCollection) 1 else 0
                    break
                }
            }
        }
    }

    /**
     * Overwrites isSub on every entry, which changes which entries pass the navigation checks.
     */
    fun upDateSubState(isSub: Boolean) {
        if (audioList.size > 0) {
            for (audioInfo in audioList) {
                audioInfo.isSub = isSub
            }
        }
    }

    /**
     * An entry equal to the current one gets a play broadcast; any other gets an init broadcast.
     * playAudio itself is not assigned here.
     */
    fun startPlay(context: Context, audioInfo: AudioInfoEntry?) {
        if (audioInfo == null) {
            ToastUtil.showToast("播放url不正确!")
            return
        }

        if (audioInfo == playAudio) {
            AudioBroadcastReceiver.sendPlayReceiver(context, audioInfo)
        } else {
            AudioBroadcastReceiver.sendInitPlayReceiver(context, audioInfo)
        }
    }
}
