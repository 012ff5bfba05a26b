/*
 * Counts of flowers held and flowers received.
 */
package com.eldanex.finance.bean;

public class SentFlower {

    public int haveFlowerNum;
    public int receiveFlowerNum;
}
