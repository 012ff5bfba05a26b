package com.eldanex.finance.bean;

/**
 * Stays 0 when the key is absent, same as a real zero.
 */
public class LikeBean {

    /**
     * like_count : 218
     */

    public int like_count;
}
