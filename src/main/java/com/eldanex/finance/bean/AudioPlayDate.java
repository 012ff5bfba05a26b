/*
 * Holds a single playUrl string.
 */
package com.eldanex.finance.bean;

public class AudioPlayDate {

    public String playUrl;
}
