/*
 * Groups a user's profile, binding info, coin data, follow and fan counts, and two subscription
 * ints.
 */
package com.eldanex.finance.bean;

public class UserCoinInfo {

    public SimpleNewUserInfo userInfo;
    public UserBindInfo bindInfo;
    public CoinBean fortune;
    public Attention attention;
    public int subaudio;
    public int subvideo;

    /**
     * This Attention holds counts and is a different type from UserAttention.Attention.
     */
    public static class Attention {
        public int follow;
        public int fans;
    }
}
