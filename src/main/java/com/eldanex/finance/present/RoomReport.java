/*
 * Serializable room headcount report: current users, a base user count and a long report time.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class RoomReport implements Serializable{


	private static final long serialVersionUID = 1000020L;
	public int m_lRoomID;
	public int m_lNumUser;
	public int m_lRoomBaseUserNum;
	public long m_i64ReportTime;

}
