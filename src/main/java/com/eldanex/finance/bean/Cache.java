/*
 * Stores cached data and its time, both kept as strings.
 */
package com.eldanex.finance.bean;

public class Cache   {

    public String data;
    public String time;
}
