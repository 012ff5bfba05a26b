/*
 * Wraps a user action request as the response, with sending and receiving RoomUser objects.
 */
package com.eldanex.finance.present;

import com.eldanex.finance.room.bean.RoomUser;

import java.io.Serializable;

public class UserActionResponse implements Serializable{

    private static final long serialVersionUID = 1000014L;

    public UserActionRequest actionRS;
    public RoomUser sendUser;
    public RoomUser receiveUser;

}
