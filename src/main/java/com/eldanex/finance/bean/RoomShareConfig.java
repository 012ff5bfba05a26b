/*
 * Single field holding a share URL under the key newurl.
 */
package com.eldanex.finance.bean;

public class RoomShareConfig {
    public String newurl;
}
