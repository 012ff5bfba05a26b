/*
 * Serializable room search with type, user, session, category, two int arrays of path and extra
 * data, a paging start and total, and the found rooms.
 */
package com.eldanex.finance.present;

import com.eldanex.finance.room.bean.Room;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomSearchRequest implements Serializable {

	public byte m_bySearchType;

	public long m_i64UserID;

	public int m_lSessionKey;

	public int m_lCategoryID;

	public int m_lMainPathID[];

	public int m_lOthereData[];

	public int m_nStartIndex;

	public int m_nTotalNum;

	public ArrayList<Room> roomList;
}
