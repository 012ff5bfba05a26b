/*
 * Adds three long extension parameters to a user action response.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class ExtendedUserActionResponse extends UserActionResponse implements Serializable {

    private static final long serialVersionUID = 1000014L;

    public long m_i64ExtendPara1; //扩展参数1
    public long m_i64ExtendPara2; //扩展参数2
    public long m_i64ExtendPara3; //扩展参数3
    
	/**
	 * Shares the source's request and user objects by reference; the extension fields start at 0,
	 * and a null argument throws NullPointerException.
	 */
	public ExtendedUserActionResponse(UserActionResponse actionResponse){
		this.actionRS = actionResponse.actionRS;
		this.sendUser = actionResponse.sendUser;
		this.receiveUser = actionResponse.receiveUser;
	}
}
