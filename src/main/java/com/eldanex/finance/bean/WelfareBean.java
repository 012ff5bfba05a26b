/*
 * Holds red-packet welfare data: three int counters and a list of packet entries, each with its
 * own list of prizes. Each entry derives its list item type from redPacketId, so a multi-item
 * adapter shows share, click-five, click-twenty and newcomer packets with different layouts.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WelfareBean {

    public int expiredRecieve;
    public int alreadyRecieve;
    public int noRecieve;
    public List<ListBean> list;

    public static class ListBean implements MultiItemEntity {
        /**
         * createTime : 2019-03-18 15:41:44
         * expired : 1554569110779
         * id : 1
         * lastTime :
         * openStatus : 1
         * openTime :
         * redPacketId : 1
         * redPacketName : 分享直播间找
         * roomId : 10
         * sendStatus : 1
         * sourceId : 68
         * userId : 95
         * prizeNum : 1
         * prizeName
         * prizeDesc;
         */

        public String createTime;
        public long expired;
        public int id;
        public String lastTime;
        public int openStatus;
        public String openTime;
        public int redPacketId;
        public String redPacketName;
        public int roomId;
        public int sendStatus;
        public int sourceId;
        public int userId;
        public long userIp;
        public int day;
        public boolean invalid;
        public String prizeName;
        public String prizeDesc;
        public int prizeNum;
        /**
         * Holds the last value computed by getItemType; on a new entry it is 0, the same value as
         * ViewType.TYPE_TITLE, until a known redPacketId overwrites it.
         */
        public int itemType;
        public List<PrizeListBean> prizeList;

        public static class PrizeListBean {
            /**
             * expiredDesc : string //过期描述
             * expiredTime : 0 //过期时间
             * prizeDesc : string //奖励描述
             * prizeId : 0 //奖励ID
             * prizeName : string//奖励名称
             * prizeNum : 0 //奖励数量
             * sendStatus : 0 //发送奖励状态 1，未发送。2，已发送未读。 3，已读。
             * sendTime : string //发送奖励时间
             * userRedPacketId : 0
             */

            public String expiredDesc;
            public long expiredTime;
            public String prizeDesc;
            public int prizeId;
            public String prizeName;
            public int prizeNum;
            public int sendStatus;
            public String sendTime;
            public int userRedPacketId;


        }

        @Override
        public int getItemType() {
            // Maps redPacketId 1, 2, 3 and 9 to the four welfare view types; for example, id 2
            // stores and returns TYPE_WELFARE_CLICK_FIVE (49). Any other id leaves itemType
            // unchanged, so whatever it held before is returned.
            switch (redPacketId) {
                case 1:
                    itemType = ViewType.TYPE_WELFARE_SHARE;
                    break;
                case 2:
                    itemType = ViewType.TYPE_WELFARE_CLICK_FIVE;
                    break;
                case 3:
                    itemType = ViewType.TYPE_WELFARE_CLICK_TWENTY;
                    break;
                case 9:
                    itemType = ViewType.TYPE_WELFARE_NEWER;
                    break;
            }
            return itemType;
        }

    }
}
