/*
 * Holds one integer invite count, which is 0 when the key is absent.
 */
package com.eldanex.finance.bean;

public class InviteCountBean {

    /**
     * invite_count : 0
     */

    public int invite_count;
}
