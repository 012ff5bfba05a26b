/*
 * Room endpoint address as an IP string and an int port.
 */
package com.eldanex.finance.bean;

public class RoomPort {
    public String ip;
    public int port;
}
