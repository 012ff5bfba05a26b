/*
 * Serializable record of one gift transfer, holding the room, sender, receiver, goods ids, count
 * and a long send time.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

/**
 * 赠送礼物或接受礼物
 */
public class GiftRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    public int roomID;

    public String roomName;

    public long sendUid;

    public String sendNickName;

    public long recvUid;

    public String recvNickName;

    public int baseGoodsID;

    public int goodsID;

    public int goodsCount;

    public long sendTime;
}
