/*
 * Serializable room notice with a user id, session key, a notify type byte and the message text;
 * UserNotifyMessage extends it.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * 通知消息
 */
public class NotifyMessage implements Serializable {


	private static final long serialVersionUID = 1000086L;

	public int m_lRoomID;

	public long m_i64UserID;

	public int m_nSessionKey;

	public byte m_byNotifyType; //通知类型

	public String m_szNotifyInfo; //通知消息

}
