/*
 * Bundles a room message with the RoomUser objects of its sender and receiver.
 */
package com.eldanex.finance.present;

import com.eldanex.finance.room.bean.RoomUser;

import java.io.Serializable;

public class RoomMessagePacket implements Serializable{

    private static final long serialVersionUID = 323221;

    public RoomMessage msg;
    public RoomUser sendUser;
    public RoomUser receiveUser;
}
