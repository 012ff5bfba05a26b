/*
 * Reads a membership flag from whichever of the keys "join", "out" or "isIn" the response carries.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

public class JoinBean {

    /**
     * "out": 1,
     * "isIn": 2
     */

    //是否在圈子里面
    @SerializedName(value = "join", alternate = {"out", "isIn"})
    public int isIn;

    /**
     * Values 1 and 2 both count as joined; 0 and any other value return false.
     */
    public boolean isJoin() {
        return isIn == 1 || isIn == 2;
    }
}
