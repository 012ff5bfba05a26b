/*
 * Plain room summary fields; unlike the classes around it, it is not Serializable.
 */
package com.eldanex.finance.present;

public class RoomInfo {

	public String name;
	public int    maxUser;
	public long createTime;
	public byte   state;
	public short  port;
	public int roomId;
	public long   ownerId;
}
