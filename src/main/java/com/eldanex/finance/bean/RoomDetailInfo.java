/*
 * Serializable room summary holding a face image, a name and an id.
 */
package com.eldanex.finance.bean;

import java.io.Serializable;

public class RoomDetailInfo implements Serializable{

    /**
     * Fixed for Java serialization, so changing it stops previously serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = 121245455L;
    public String room_face;
    public String room_name;
    public int room_id;
}
