/*
 * One room property: a short type code, a separate length and the data string.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class RoomPropertyData implements Serializable {

    private static final long serialVersionUID = 1L;
    public short m_wPropertyType;
    public short m_sDataLen;
    public String m_szDataBuff;
}
