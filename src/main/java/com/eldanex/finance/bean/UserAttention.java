/*
 * Wraps an attention payload and reduces it to a yes-or-no answer.
 */
package com.eldanex.finance.bean;

public class UserAttention {
    public Attention attention;

    /**
     * Returns false when attention is missing; only a data value of exactly 1 counts as following.
     */
    public boolean isAttention() {
        return attention != null && attention.data == 1;
    }

    public static class Attention {
        public int data;
    }
}
