/*
 * LitePal entity pairing a cache key and its value with a user id string.
 */
package com.eldanex.finance.db;

import org.litepal.crud.LitePalSupport;

public class AudioCaCheDb extends LitePalSupport {
    public String userId;
    public String cacheKey;//缓存的key
    public String cacheValue;
}
