/*
 * Stores per-user cache entries through LitePal, each row keyed by the numeric key as a string
 * plus the user id from UserUtils.getGgId(). AudioCaCheDb rows act as presence markers for
 * isCached and markCached. UserCaCheDb rows carry a long stored as text for getCachedValue and
 * saveCachedValue. Every method catches and logs any exception, returning false or 0 in that case.
 */
package com.eldanex.media.audio.audioplayer;

import com.eldanex.finance.db.AudioCaCheDb;
import com.eldanex.finance.db.UserCaCheDb;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.utils.statics.ConvertUtils;

import java.util.List;

import org.litepal.LitePal;

public class CacheDbHelper {

    public static boolean isCached(final long cacheKey) {
        boolean isCached = false;
        try {
        	List<AudioCaCheDb> cacheList = LitePal.where("cacheKey = ? and userId = ?", String.valueOf(cacheKey), UserUtils.getGgId())
            		.find(AudioCaCheDb.class);
        	if(null != cacheList && cacheList.size() > 0){
        		isCached = true;
        	}
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        return isCached;
    }
    
    /**
     * Inserts a marker only when none exists for this key and user, so repeated calls leave a
     * single row.
     */
    public static void markCached(final long cacheKey) {
        try {
        	AudioCaCheDb cacheDb = LitePal.where("cacheKey = ? and userId = ?", String.valueOf(cacheKey), UserUtils.getGgId())
            		.findFirst(AudioCaCheDb.class);
        	if(null == cacheDb){
        		cacheDb = new AudioCaCheDb();
        		cacheDb.cacheKey = String.valueOf(cacheKey);
        		cacheDb.userId = UserUtils.getGgId();
        		cacheDb.save();
        	}
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Returns 0 when no row exists or on a database error; 0 is also the default handed to
     * parseStr2Long for the stored text.
     */
    public static long getCachedValue(final long cacheKey) {
    	long cacheValue = 0;
        try {
        	UserCaCheDb cacheDb = LitePal.where("cacheKey = ? and userId = ?", String.valueOf(cacheKey), UserUtils.getGgId())
            		.findFirst(UserCaCheDb.class);
        	if(null != cacheDb){
        		cacheValue = ConvertUtils.INSTANCE.parseStr2Long(cacheDb.cacheValue, 0);
        	}
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        return cacheValue;
    }
    
    /**
     * Updates the value of an existing row for this key and user, else inserts one; saving 42
     * stores the text "42".
     */
    public static void saveCachedValue(final long cacheKey, final long cacheValue) {
        try {
        	UserCaCheDb cacheDb = LitePal.where("cacheKey = ? and userId = ?", String.valueOf(cacheKey), UserUtils.getGgId())
            		.findFirst(UserCaCheDb.class);
        	if(null != cacheDb){
        		cacheDb.cacheValue = "" + cacheValue;
        		cacheDb.save();
        	}else{
        		cacheDb = new UserCaCheDb();
        		cacheDb.cacheKey = String.valueOf(cacheKey);
        		cacheDb.userId = UserUtils.getGgId();
        		cacheDb.cacheValue = "" + cacheValue;
        		cacheDb.save();
        	}
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
