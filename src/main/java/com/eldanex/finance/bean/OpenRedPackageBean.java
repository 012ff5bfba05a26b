/*
 * Result of opening a red packet: a bind-mobile flag and prize entries, each with an id, count,
 * description, name and packet id.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class OpenRedPackageBean {
    public int bindMobile;
    public List<PrizeListBean> prizeList;

    public static class PrizeListBean {
        public int prizeId;
        public int prizeNum;
        public String prizeDesc;
        public String prizeName;
        public int userRedPacketId;
    }
}
