package com.eldanex.finance.present;

/**
 * Not Serializable, and its fields are package-private, so only classes in this package can read
 * or set them.
 */
public class RoomStatistics {
	long reportTime;
	int roomId;
	// 上报区间开始时间
	long startTime;
	// 上报区间结束时间
	long endTime;
	// 房间瞬时人数
	int userNum;
	// 房间平均人数
	int baseUserNum;

}
