/*
 * Bundles a user action request with the source and destination RoomUser objects;
 * ExtendedUserActionPacket extends it.
 */
package com.eldanex.finance.present;

import com.eldanex.finance.room.bean.RoomUser;

import java.io.Serializable;

public class UserActionPacket implements Serializable {

    private static final long serialVersionUID = 1000015L;

    public UserActionRequest actionRQ;
    public RoomUser srcUser;
    public RoomUser desUser;
}
