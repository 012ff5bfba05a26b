/*
 * Serializable address of a room server, with its id, IP and port plus server, mic and ISP
 * descriptors. equals identifies two addresses by room id, IP and port alone.
 */
package com.eldanex.finance.room.bean;

import java.io.Serializable;

/**
 * 大厅中保存的cms地址
 */

public class CMSAddress implements Serializable {

    private static final long serialVersionUID = 1L;
    public int roomId;// 包间id
    public String roomIp;
    public int roomPort;
    public int m_lSvrID;

    /*******************************
     * 服务器类型定义
     */
    //SERVERTYPE
    public short m_wSvrType;

    //状态信息
    public byte m_bSvrState;             /**< 服务器状态 */

    //Mic信息
    public short m_sMicIndex;            /**< Mic索引 */
    public byte m_byMicType;            /**< Mic类型(SVR_MICTYPE) */

    public byte m_byIspType;            /**< isp类型 */

    public CMSAddress() {
    }

    public CMSAddress(int roomId, String roomIp, int roomPort) {
        this.roomId = roomId;
        this.roomIp = roomIp;
        this.roomPort = roomPort;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can match, so subclasses never equal a CMSAddress.
        // The server, mic and ISP fields are ignored in the comparison.
        if (obj.getClass() == CMSAddress.class) {
            CMSAddress cmsAddress = (CMSAddress) obj;
            return !(cmsAddress.roomId != roomId || !cmsAddress.roomIp.equals(roomIp) ||
                    cmsAddress.roomPort != roomPort);
        }
        return false;
    }
}
