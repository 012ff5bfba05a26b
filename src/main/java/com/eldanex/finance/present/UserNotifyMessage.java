/*
 * Extends the room notice with the RoomUser it concerns, inheriting all NotifyMessage fields.
 */
package com.eldanex.finance.present;

import com.eldanex.finance.room.bean.RoomUser;

import java.io.Serializable;

/**
 * 带用户信息的通知消息
 */
public class UserNotifyMessage extends NotifyMessage implements Serializable {


    private static final long serialVersionUID = 1000087L;

	public RoomUser m_oUserInfo;

}
