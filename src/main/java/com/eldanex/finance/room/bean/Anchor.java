/*
 * Serializable record of the current room's anchor: an id, a name and a face value. The long-id
 * constructor stores the id as its decimal string.
 */
package com.eldanex.finance.room.bean;

import java.io.Serializable;

/**
 * 当前房间主播信息
 */

public class Anchor implements Serializable {

    private static final long serialVersionUID = 1L;
    public String guagua_id;
    public String guagua_name;
    public String face;

    public Anchor() {
    }

    public Anchor(long guagua_id, String guagua_name) {
        this.guagua_id = String.valueOf(guagua_id);
        this.guagua_name = guagua_name;
    }

}
