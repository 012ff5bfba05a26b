/*
 * Holds counts of welfare items already received and not yet received.
 */
package com.eldanex.finance.bean;

public class MyWelfareBean {

    /**
     * alreadyRecieve : 3
     * noRecieve : 1
     */

    public int alreadyRecieve;
    public int noRecieve;
}
