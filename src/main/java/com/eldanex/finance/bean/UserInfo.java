/*
 * A serializable user record holding ids, tokens and display data, with the coin balance kept as a
 * string.
 */
package com.eldanex.finance.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Fixed at 1 so that data serialized earlier can still be read after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    //金币
    public String coin;
    public String openId;
    public String authtoken;
    public String meck;

    public String guagua_id;
    public String face;
    public String guagua_name;

    /**
     * Defaults to an empty string, not null.
     */
    public String password = "";

    public String province;


    public String guagua_authtoken;

}
