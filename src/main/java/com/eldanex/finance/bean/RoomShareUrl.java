/*
 * Single-field holder for a room share URL.
 */
package com.eldanex.finance.bean;

public class RoomShareUrl {
    public String url;
}
