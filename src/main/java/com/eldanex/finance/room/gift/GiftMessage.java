/*
 * Carries what one gift row needs: the gift name and id, the sender and receiver, the image source
 * and the batch size. Two factories fill it for a flower or for a catalog Gift, and getViewKey
 * builds the tag GiftDisplayManager uses to find a row to merge into.
 */
package com.eldanex.finance.room.gift;

import com.eldanex.finance.R;
import com.eldanex.finance.room.bean.Gift;

import java.io.Serializable;

/**
 * 礼物显示信息
 */

public class GiftMessage implements Serializable {
    public String giftName;//礼物名
    public String giftId;//礼物id
    public String sentGiftUserName;//发送礼物人的名字
    public String sendUserId;//发送礼物人ID
    public String receiveGiftUserName;//接受礼物的人名字
    public String receiveGiftUserId;//接受礼物的人ID
    public String giftCount;//礼物个数
    public String giftCountIcon;//礼物个数图标
    public String giftIcon;//礼物icon
    public int giftDrawble;//礼物本地drawble,使用网络路径时需要设置为0
    /**
     * Serves both as part of the view key and as the divisor that turns the row's running total
     * into a batch count.
     */
    public int giftCountNumber;//礼物个数数值 方便累加

    /**
     * 生成鲜花类型的礼物
     */
    public static GiftMessage createFlower(long sendUserId, String sentGiftUserName, String receiveGiftUserName,
                                           long receiveGiftUserId, int num) {
        // Sets a local drawable and leaves giftIcon null, so the display takes the drawable
        // branch.
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.giftName = "鲜花";
        giftMessage.giftId = "10000";
        giftMessage.sendUserId = sendUserId + "";
        giftMessage.sentGiftUserName = sentGiftUserName;
        giftMessage.receiveGiftUserName = receiveGiftUserName;
        giftMessage.receiveGiftUserId = receiveGiftUserId + "";
        giftMessage.giftDrawble = R.drawable.icon_room_flower_gif;
        giftMessage.giftCountNumber = num;
        return giftMessage;
    }


    /**
     * 普通礼物
     */

    public static GiftMessage createFromGift(Gift gift, long sendUserId, String sentGiftUserName, String receiveGiftUserName,
                                             long receiveGiftUserId, int num) {
        // Leaves giftDrawble at 0 so the display loads the URL built from baseGoodId; gift must be
        // non-null.
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.giftName = gift.name;
        giftMessage.giftId = gift.giftId;
        giftMessage.sendUserId = sendUserId + "";
        giftMessage.sentGiftUserName = sentGiftUserName;
        giftMessage.receiveGiftUserName = receiveGiftUserName;
        giftMessage.receiveGiftUserId = receiveGiftUserId + "";
        giftMessage.giftIcon = "http://res.gifts.example/piccj/" + gift.baseGoodId + "_20.gif";
        giftMessage.giftCountNumber = num;
        return giftMessage;
    }

    /**
     * 通过给主播送赠送礼物的userId的 礼物ID 数量 为key标识同一个礼物 使其可以累加数量
     */
    public String getViewKey() {
        // Plain concatenation: giftId "10000", sender "7", count 5 and receiver "9" give
        // "10000759"; since the count is part of the key, different batch sizes from one sender
        // appear as separate rows.
        return giftId + sendUserId + giftCountNumber + receiveGiftUserId;
    }
}
