/*
 * LitePal entity holding a user's cache key and value strings, plus a cacheTime string.
 */
package com.eldanex.finance.db;

import org.litepal.crud.LitePalSupport;

public class UserCaCheDb extends LitePalSupport {
    public String userId;//用户id
    public String cacheTime;
    public String cacheKey;//缓存的key
    public String cacheValue;//缓存的值
}
