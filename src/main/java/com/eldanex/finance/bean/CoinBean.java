/*
 * Account balance, held as an integer coin count and a fractional peas amount.
 */
package com.eldanex.finance.bean;

public class CoinBean {
    public int coins;
    public double peas;//余额个数，1豆 =1.02豌豆
}
