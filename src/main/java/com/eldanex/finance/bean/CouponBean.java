package com.eldanex.finance.bean;

import java.util.List;

public class CouponBean {

    public int code;
    public List<DataBean> data;
    /**
     * Static, so Gson neither reads nor writes it. It is a constant for comparisons only.
     */
    public static final int FIRSTCHARGETYPE = 1006;
    public static class DataBean {
        /**
         * id : 1
         * createTime : 1573548520000
         * createUser : 0
         * name : 代金券
         * ddesc : 消费满5000元之后再领取，可用于抵扣
         * status : 1
         * conditionsPrice : 5000.0
         * discountPrice : 500.0
         * useStartTime : 1568611200000
         * useEndTime : 1580313599000
         * discountType : 1
         * useType : 1
         * systemType : 1
         */
        public int id;
        /**
         * createTime, useStartTime, useEndTime and the draw times are epoch milliseconds, as the
         * thirteen-digit samples show.
         */
        public long createTime;
        public int createUser;
        public String name;//代金券名称
        public String picture;//代金券图片
        public String ddesc;//代金券描述
        public int status;//状态（1：可用，2：不可用）
        /**
         * From the sample above: conditionsPrice 5000.0 with discountPrice 500.0 takes 500 off
         * once spending reaches 5000.
         */
        public double conditionsPrice;//使用券的条件（达到该金额）
        public double discountPrice;//使用券时的抵扣金额
        public long useStartTime;//使用开始时间
        public long useEndTime;//使用结束时间
        /**
         * Decides how number and discountPrice are read: 1 as an amount off, 2 as a discount rate.
         */
        public int discountType;//抵扣方式（1：按金额，2：按折扣）
        public int useType;//使用方式（1：不叠加，2：叠加使用）
        public int systemType;//类型（1：新人，2：全场，3：过期，4：充值）
        /**
         * userDiscountCount : 0
         * userDiscountId : 0
         * publishCreateTime : 0
         * publishCreateUser : 0
         */

        public int userDiscountCount;//用户拥有的优惠券数量
        /**
         * Unrelated to the user. It must be sent back when claiming the coupon.
         */
        public int userDiscountId;//只有在领取优惠券的时候返回的id，和用户无关,领取时传
        public long publishCreateTime;//代金券发布时间
        public int publishCreateUser;//代金券发布人

        /**
         * drawEndTime : 1568860800000
         * drawStartTime : 1568700000000
         * publishId : 1
         * number : 1
         * publishStatus : 1
         * useScope : 1
         * unit : 元
         * useWay : 0
         * publishDesc : 首次充值赠送1张。
         */

        public long drawEndTime;//发放时间结束时间
        public long drawStartTime;//发放开始时间
        public int publishId;
        /**
         * Its meaning follows discountType: a money amount or a discount rate, with unit giving
         * the label.
         */
        public int number;//金额或折扣（根据类型判断折扣方式：1折或元）
        public int publishStatus;//金额或折扣（根据类型判断折扣方式：1折或元）
        public int useScope;//折扣方式（1：直播室内，2：直播室外，3：直播室内外）
        public String unit;//单位
        public int useWay;//腾讯渠道使用券的方式 0--优惠套餐  1--优惠券
        public String publishDesc;//发放描述

        /**
         * Page selection state only. It stays false unless the JSON sets it.
         */
        public boolean isChecked;//优惠券页面选中状态
    }
}
