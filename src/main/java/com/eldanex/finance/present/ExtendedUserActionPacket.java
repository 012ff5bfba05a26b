/*
 * Adds three long extension parameters to a user action packet.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class ExtendedUserActionPacket extends UserActionPacket implements Serializable {

    private static final long serialVersionUID = 1000014L;

    public long m_i64ExtendPara1; //扩展参数1
    public long m_i64ExtendPara2; //扩展参数2
    public long m_i64ExtendPara3; //扩展参数3
    
	/**
	 * Copies references only, so both packets share one request and the same user objects; the
	 * extension fields stay 0 until set.
	 */
	public ExtendedUserActionPacket(UserActionPacket actionPacket){
		this.actionRQ = actionPacket.actionRQ;
		this.srcUser = actionPacket.srcUser;
		this.desUser = actionPacket.desUser;
	}
}
