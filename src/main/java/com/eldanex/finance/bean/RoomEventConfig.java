/*
 * An event id paired with its image string.
 */
package com.eldanex.finance.bean;

public class RoomEventConfig {
    public int eventId;
    public String img;
}
