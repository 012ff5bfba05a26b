/*
 * Bundles a manager operation with the acting manager's and the target user's RoomUser objects.
 */
package com.eldanex.finance.present;

import com.eldanex.finance.room.bean.RoomUser;

import java.io.Serializable;

public class ManagerOperationPacket implements Serializable {
    private static final long serialVersionUID = 1000016L;

    public RoomUser managerUser;

    public ManagerOperation2 managerV1;

    public RoomUser destUser;
}
