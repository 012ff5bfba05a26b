/*
 * Holds integer packet codes, small type and action codes, a charset name and a room property
 * enum, with no methods beyond the enum's accessor. Every PACK_ constant equals the number in its
 * name, grouped under the headings above each block. The TYPE_ and ACTION_ groups reuse the values
 * 0 to 3. RoomPropertyName maps each constant to an int that matches its position in the list.
 */
package com.eldanex.finance.present;

public class ProtocolConstants {

	/**
	 * GB2312 is not among the charsets every Java runtime must support, so String or Charset calls
	 * given this name throw UnsupportedEncodingException or UnsupportedCharsetException where it
	 * is absent.
	 */
	public static final String CHARSET = "GB2312";

	// File packets
	public static final int PACK_1000 = 1000;
	/**
	 * Numbering skips values, for example 1014 and 1019 to 1021, so code must not assume a dense
	 * range when building tables or iterating.
	 */
	public static final int PACK_1001 = 1001;
	public static final int PACK_1002 = 1002;
	public static final int PACK_1003 = 1003;
	public static final int PACK_1004 = 1004;
	public static final int PACK_1005 = 1005; // download avatar
	public static final int PACK_1006 = 1006;
	public static final int PACK_1007 = 1007;
	public static final int PACK_1008 = 1008;
	public static final int PACK_1009 = 1009; // download skin
	/**
	 * resolution
	 */
	public static final int PACK_1010 = 1010; // download in-room VIP icon; old format:
										// [USERID][1][VIPID]; new format:
										// [resolutionID][2][USERID][VIPID]
	public static final int PACK_1011 = 1011; // download current-skin package; old
										// format: [USERID][1][VIPID];
										// new format: [resolutionID][2][USERID][VIPID]
	public static final int PACK_1012 = 1012;
	public static final int PACK_1013 = 1013; // download plugin-store thumbnail

	// Login packets
	public static final int PACK_1015 = 1015;
	public static final int PACK_1016 = 1016; // exit
	public static final int PACK_1017 = 1017; // download in-room medal icon
	public static final int PACK_1018 = 1018;

	// packets 3, 4, 5
	public static final int PACK_1022 = 1022;
	public static final int PACK_1023 = 1023;
	public static final int PACK_1024 = 1024;

	// User datagrams
	public static final int PACK_1025 = 1025;
	public static final int PACK_1026 = 1026;
	public static final int PACK_1027 = 1027;
	public static final int PACK_1028 = 1028;
	public static final int PACK_1029 = 1029;
	public static final int PACK_1030 = 1030;
	public static final int PACK_1031 = 1031;
	public static final int PACK_1032 = 1032;
	public static final int PACK_1033 = 1033;
	public static final int PACK_1034 = 1034;
	public static final int PACK_1035 = 1035;
	public static final int PACK_1036 = 1036;
	public static final int PACK_1037 = 1037;
	public static final int PACK_1038 = 1038;
	public static final int PACK_1039 = 1039;
	public static final int PACK_1040 = 1040;
	public static final int PACK_1041 = 1041;

	/**
	 * 1042 has no constant, so this code stands alone after the user datagram block.
	 */
	public static final int PACK_1043 = 1043;

	// Manager operation datagrams
	public static final int PACK_1044 = 1044;
	public static final int PACK_1045 = 1045;
	public static final int PACK_1046 = 1046;
	public static final int PACK_1047 = 1047;
	public static final int PACK_1048 = 1048;
	public static final int PACK_1049 = 1049;
	public static final int PACK_1050 = 1050;
	public static final int PACK_1051 = 1051;
	public static final int PACK_1052 = 1052;
	public static final int PACK_1053 = 1053;
	public static final int PACK_1054 = 1054;

	// File packets continued
	public static final int PACK_1057 = 1057;
	public static final int PACK_1058 = 1058; // download room icon
	public static final int PACK_1059 = 1059;

	// Report datagrams
	public static final int PACK_1060 = 1060;

	// Operation result datagrams
	public static final int PACK_1061 = 1061;

	/**
	 * 1062 to 1069 sit under the operation result heading with no heading of their own.
	 */
	public static final int PACK_1062 = 1062;
	public static final int PACK_1063 = 1063;
	public static final int PACK_1064 = 1064;
	public static final int PACK_1065 = 1065;
	public static final int PACK_1066 = 1066;
	public static final int PACK_1067 = 1067;
	public static final int PACK_1068 = 1068;
	public static final int PACK_1069 = 1069;

	// Room tag datagram
	public static final int PACK_1100 = 1100;

	/**
	 * Request to add a push address
	 */
	public static final int PACK_1101 = 1101;

	// User status datagrams
	public static final int PACK_1150 = 1150;
	public static final int PACK_1151 = 1151;

	// Music-station datagrams
	public static final int PACK_1152 = 1152;
	public static final int PACK_1153 = 1153;
	public static final int PACK_1154 = 1154;
	public static final int PACK_1155 = 1155;
	public static final int PACK_1156 = 1156;
	public static final int PACK_1157 = 1157;
	public static final int PACK_1158 = 1158;

	// User-info datagrams
	public static final int PACK_1159 = 1159;
	public static final int PACK_1160 = 1160;
	public static final int PACK_1161 = 1161;
	public static final int PACK_1162 = 1162;

	// Change-password datagrams
	public static final int PACK_1163 = 1163;
	public static final int PACK_1164 = 1164;

	// Bind/unbind mobile datagrams
	public static final int PACK_1165 = 1165;
	public static final int PACK_1166 = 1166;

	/**
	 * Bind mobile with certificate
	 */
	public static final int PACK_1167 = 1167;
	/**
	 * 1169 has no constant; the next code is 1170.
	 */
	public static final int PACK_1168 = 1168;

	/**
	 * ip
	 */
	public static final int PACK_1170 = 1170;

	// Get full BBS user info
	public static final int PACK_1171 = 1171;
	public static final int PACK_1172 = 1172;

	// Submit VIP identification applications
	public static final int PACK_1173 = 1173;
	public static final int PACK_1174 = 1174;

	// Before submitting the VIP identification app, fetch the queue position
	public static final int PACK_1175 = 1175;
	public static final int PACK_1176 = 1176;

	// Tencent QQ binding datagrams
	public static final int PACK_1177 = 1177;
	public static final int PACK_1178 = 1178;

	// Unbind Tencent QQ datagrams
	public static final int PACK_1179 = 1179;
	public static final int PACK_1180 = 1180;

	// Test packets
	/**
	 * Test the IP
	 */
	public static final int PACK_1181 = 1181;
	public static final int PACK_1182 = 1182;

	/**
	 * Test the port
	 */
	public static final int PACK_1183 = 1183;
	public static final int PACK_1184 = 1184;

	// Phone change password
	public static final int PACK_1185 = 1185;
	/**
	 * 1211, 1212 and 20001 fall under the password heading but lie outside the 1185 run.
	 */
	public static final int PACK_1211 = 1211;
	public static final int PACK_1212 = 1212;
	public static final int PACK_20001 = 20001;

	// MC server datagrams
	// Status datagrams
	public static final int PACK_4010 = 4010;

	/**
	 * Only 4010 and 4023 are defined in this group.
	 */
	public static final int PACK_4023 = 4023;

	// Request datagrams
	public static final int PACK_100000 = 100000;
	/**
	 * These codes run without gaps from 100000 to 100007 and exceed the short range, so narrowing
	 * one to short changes its value, e.g. (short) 100000 is -31072.
	 */
	public static final int PACK_100001 = 100001;
	public static final int PACK_100002 = 100002;
	public static final int PACK_100003 = 100003;
	public static final int PACK_100004 = 100004;
	public static final int PACK_100005 = 100005;
	public static final int PACK_100006 = 100006;
	public static final int PACK_100007 = 100007;

	/**
	 * Values 0 to 3 repeat in the ACTION_ group, so one switch cannot hold a TYPE_ and an ACTION_
	 * label of equal value without a duplicate case label error, and a raw int cannot show which
	 * group it came from.
	 */
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;

	public static final int ACTION_LOGIN = 0; // Login
	public static final int ACTION_LOGOUT = 1; // Logout
	public static final int ACTION_ROOM_LIST = 2; // Room list
	public static final int ACTION_BANDWIDTH = 3; // Bandwidth declaration

	/**
	 * Values run 0 to 15 in declaration order, so getValue() equals ordinal(); inserting or moving
	 * a constant would break that, e.g. a new constant placed first makes
	 * enum_Room_Property_Name's ordinal 1 while getValue() stays 0. The enum offers no
	 * int-to-constant lookup, so callers must scan values().
	 */
	public static enum RoomPropertyName{
	    enum_Room_Property_Name(0),
	    enum_Room_Property_General(1),
	    enum_Room_Property_Topic(2),
	    enum_Room_Property_Welcome(3),
	    enum_Room_Property_RoomPwd(4),
	    enum_Room_Property_State(5),
	    enum_Room_Property_MicCount(6),
	    enum_Room_Property_AudioConf(7),
	    enum_Room_Property_VideoConf(8),
	    enum_Room_Property_BbsUrl(9),
	    enum_Room_Property_BkPicUrl(10),
	    enum_Room_Property_FiltWord(11),
	    enum_Room_Property_CurPlugID(12),
	    enum_Room_Property_Charge(13),
	    enum_Room_Property_PlugInfo(14),
	    enum_Room_Property_JobID(15);

	    /**
	     * Assigned only in the constructor, once per constant.
	     */
	    private int value;
	    private RoomPropertyName(int value) {
	        this.value = value;
	    }

	    /**
	     * Returns the number given in the declaration, e.g. enum_Room_Property_Topic yields 2 and
	     * enum_Room_Property_JobID yields 15.
	     */
	    public int getValue() {
	        return value;
	    }
	}
}
