/*
 * Response whose data field is a single integer.
 */
package com.eldanex.finance.bean;

public class DataResultBean {
    public int data;
}
