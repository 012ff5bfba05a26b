/*
 * Stores per-user audio state with LitePal, keyed by the audio id as a string and by
 * UserSateManager.userID. The resume position is kept as a decimal string in
 * UserCaCheDb.cacheValue. Whether an audio was played is shown only by an AudioCaCheDb row
 * existing. Each method catches any exception, logs it, and then returns 0L or false, or does
 * nothing.
 */
package com.eldanex.finance.component.audio.player

import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.db.AudioCaCheDb
import com.eldanex.finance.db.UserCaCheDb
import com.eldanex.module_common.utils.statics.ConvertUtils
import com.eldanex.lib_base.log.LogUtils
import org.litepal.LitePal

object AudioPlayProgressSaver {

    /**
     * Returns 0L when no UserCaCheDb row matches this id and user.
     */
    fun getAudioPlayPosition(aid: Long): Long {
        return try {
            LitePal.where("cacheKey = ? and userId = ?", aid.toString(), UserSateManager.userID)
                    .findFirst(UserCaCheDb::class.java)?.let {
                        ConvertUtils.parseStr2Long(it.cacheValue)
                    } ?: 0L
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
            0L
        }
    }

    /**
     * True when at least one AudioCaCheDb row matches this id and user.
     */
    fun getPlayedAudio(aid: Long): Boolean {
        return try {
            !LitePal.where("cacheKey = ? and userId = ?", aid.toString(), UserSateManager.userID)
                    .find(AudioCaCheDb::class.java).isNullOrEmpty()
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
            false
        }
    }

    /**
     * Updates the row if it exists and inserts one if not, so each id and user pair keeps one row.
     * For example, aid 42 with position 15000 gives cacheKey "42" and cacheValue "15000".
     */
    fun saveAudioPosition(aid: Long, position: Long) {
        try {
            val audioCaCheDbs = LitePal.where("cacheKey = ? and userId = ?", aid.toString(), UserSateManager.userID)
                    .findFirst(UserCaCheDb::class.java)
            if (audioCaCheDbs != null) {
                audioCaCheDbs.cacheValue = "" + position
                audioCaCheDbs.save()
            } else {
                val audioCaCheDb = UserCaCheDb().apply {
                    cacheKey = aid.toString()
                    userId = UserSateManager.userID
                    cacheValue = "" + position
                }
                audioCaCheDb.save()
            }
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
        }
    }

    /**
     * Inserts only when no row exists, so repeated calls leave a single marker row that holds no
     * value.
     */
    fun savePlayedAudio(aid: Long) {
        try {
            val audioCaCheDb = LitePal.where(
                    "cacheKey = ? and userId = ?", aid.toString(), UserSateManager.userID)
                    .findFirst(AudioCaCheDb::class.java)
            if (audioCaCheDb == null) {
                val cacheDb = AudioCaCheDb().apply {
                    cacheKey = aid.toString()
                    userId = UserSateManager.userID
                }
                cacheDb.save()
            }
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
        }
    }
}
