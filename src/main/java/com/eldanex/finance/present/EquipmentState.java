/*
 * Serializable record of one user's two long equipment-state values in a room.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class EquipmentState implements Serializable {

    public int  m_lRoomID;
    public long m_i64UserID;
    public long m_i64EquipState;
    public long m_i64EquipState2;
}
