/*
 * Holds a single int balance of the user's flowers.
 */
package com.eldanex.finance.bean;

public class UserFlower {

    // 鲜花余额
    public int haveFlowerNum;
}
