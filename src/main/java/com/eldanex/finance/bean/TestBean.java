/*
 * Builds placeholder list rows and fixed sample models for screens. Each instance carries an
 * itemType that getItemType hands to the multi-type adapter. The static methods take no shared
 * state: getObjectList fills a list with entries that hold no data, and each get...Bean method
 * parses its own hard-coded JSON string through GsonUtil.fromJsonSafe into one model type on every
 * call.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TestBean implements MultiItemEntity {

    /**
     * Row kind returned by getItemType; it stays 0 unless a constructor that takes itemType sets
     * it.
     */
    public int itemType;
    /**
     * Set only by the (itemType, type) constructor; otherwise it stays 0.
     */
    public int type;

    public String avatar;
    public String title;

    /**
     * These sample image addresses are public static and not final, so a change made anywhere is
     * seen by every reader.
     */
    public static String headerImgUrl = "http://nfs.finance.example/GGfile201801/11274743dd5ed9-bffd-4264-a1bf-0523e3a7a2ad.png";
    public static String bigImgUrl = "http://img2.imgtn.bdimg.com/it/u=1381712990,103868364&fm=26&gp=0.jpg";
    public static String albumUrl = "http://nfs.finance.example/GGfile202002/154639f3151dfe-9220-4855-8700-f180ceea63d2.jpg?size\\u003d400x400";

    /**
     * Leaves every field at its default, so the row kind is 0.
     */
    public TestBean() {

    }

    /**
     * Sets only title and avatar; itemType stays 0.
     */
    public TestBean(String title, String avatar) {
        this.title = title;
        this.avatar = avatar;
    }

    public TestBean(int itemType) {
        this.itemType = itemType;
    }

    public TestBean(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public TestBean(int itemType, int type) {
        this.itemType = itemType;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns a new list of size Object entries that carry no data. A size of 0 or a negative size
     * gives an empty list, because the loop body never runs. For example, size 3 gives three
     * distinct Object instances.
     */
    public static List<Object> getObjectList(int size) {
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            objects.add(new Object());
        }
        return objects;
    }

    public static CircleBean getCircleBean() {
        // Parses this fixed JSON again on each call and passes back whatever fromJsonSafe returns
        // for it.
        String msg = "{\"viewNum\":6928,\"introduce\":\"客观、理性分析大势\\n及时、准确研判热点\\n深度、谨慎挖掘个股\",\"headImage\":\"http://nfs.finance.example/GGfile202006/1750226e010546-27dc-4f5b-a611-a6a0b43193ff.png\",\"name\":\"稳操胜券股票交流圈\",\"fansNum\":7285,\"id\":516,\"type\":1,\"isIn\":\"1\"}";
        return GsonUtil.fromJsonSafe(msg, CircleBean.class);
    }

    public static CircleTrends getCircleTrends() {
        // dynamicUrlData holds a second JSON object written as a string value rather than as a
        // nested object, and shareUrl is percent-encoded text.
        String msg = "{\"commentList\":[],\"publicUserId\":966615,\"dynamicUrlType\":5,\"showTime\":\"2小时前\",\"dynamicContentText\":\"短期涨幅巨大的回避，低吸底部刚突破的\",\"publicUserName\":\"【示例栏目】示例老师\",\"dynamicGoodNum\":0,\"dynamicContent\":\"短期涨幅巨大的回避，低吸底部刚突破的\",\"shareContent\":\"短期涨幅巨大的回避，低吸底部刚突破的\",\"dynamicId\":940,\"shareTitle\":\"示例老师股票交流中心\",\"createTime\":\"2020-06-19 09:03:42\",\"dynamicRelayNum\":0,\"dynamicCommentNum\":0,\"haveLike\":0,\"shareUrl\":\"https%3A%2F%2Fa.finance.example%2Fcircle%2Fdetails.html%3FdynamicId%3D940%26circleId%3D501\",\"publicUserType\":1,\"dynamicUrlData\":\"{\\\"id\\\":109311,\\\"title\\\":\\\"短期涨幅巨大的回避，低吸底部刚突破的\\\",\\\"name\\\":\\\"高位股注意风险.m4a\\\",\\\"pic\\\":\\\"http://nfs.finance.example/GGfile202004/175522f90e769b-80b1-4b36-8891-a8f6a315fa04.jpg?size=400x400\\\",\\\"aliId\\\":\\\"fba7756e322d4caba33a50484b645813\\\",\\\"lecturerName\\\":\\\"【示例栏目】示例老师\\\",\\\"lecturerGgid\\\":966615,\\\"updateTime\\\":\\\"2020-06-19 09:03:42\\\",\\\"createTime\\\":\\\"2020-06-19 09:03:42\\\",\\\"albumId\\\":100155,\\\"status\\\":1,\\\"sort\\\":102,\\\"timeSize\\\":278421}\"}";
        return GsonUtil.fromJsonSafe(msg, CircleTrends.class);
    }

    public static MyJoinCircleBean getMyJoinCircleBean() {
        String josn = "{\"headImage\":\"http://nfs.finance.example/GGfile202006/175339bea26c98-4676-479f-850b-d19560957718.png\",\"name\":\"示例看盘期货交流圈\",\"id\":517,\"haveNoRead\":\"0\"}";
        return GsonUtil.fromJsonSafe(josn, MyJoinCircleBean.class);
    }

    public static ViewPointItemBean.ViewPointItemEntry getPointBeanEntry() {
        // Keys follow the entry's snake_case field names. Keys with no matching field, such as
        // has_keyword, is_top, has_img, user_msg_status and view_count_for_show, have nowhere to
        // land in ViewPointItemEntry.
        String josn = "{    \"id\": 101635029,    \"lecturer_id\": 100000225,    \"name\": \"示例讲师\",    \"avatar\": \"http://pub.partner.example/file/upload/lecturer/avatar/225/b4ad4904-c3aa-45c5-9d93-07ece7b53f07.jpg\",    \"summary\": \"午评：周三沪指窄幅震荡，创业板冲高回落，小阳小阴报收。板块：软件服务、影视、文化传媒、医疗、零售等涨幅居前；酿酒、黄金、券商、船舶小幅回调。　示例讲师以为沪指跌破2449点并展开强反弹，延续了此前超跌-反弹的轮回。题材股和大金融是市场反弹的两大主线。近期市场涨跌有序，板块轮动较快，基本上一天2个热点，但持续性都不强。密切关注涨跌节奏是否发生改变。我们VIP金股表现出色，前天的601162天风证券昨天冲击涨停板，300711广哈通信一波强劲的拉升，涨幅35%，还有一只金股0029##正在拉升途中，暂不便曝光！看图有真相:\",    \"like_count\": 0,    \"like_count_for_show\": 0,    \"is_charge\": \"0\",    \"is_index\": \"1547616720\",    \"has_keyword\": 1,    \"images\": [        {            \"url\": \"http://oss.partner.example/file/upload/image/201901/fafd91c13da04513b5498b786cb91e89.png\",            \"width\": 915,            \"height\": 394        },        {            \"url\": \"http://oss.partner.example/file/upload/image/201901/bd4d536791674a84b48820c00c84a5d4.png\",            \"width\": 983,            \"height\": 331        }    ],    \"classify_name_long\": \"\",    \"is_top\": 0,    \"has_img\": \"1\",    \"user_msg_status\": \"1\",    \"published_at\": \"2019-01-16 11:56:04\",    \"is_liked\": \"0\",    \"can_read\": \"1\",    \"has_lock\": false,    \"view_count\": 330,    \"view_count_for_show\": 330,    \"loginname\": \"1000000225\"}";
        return GsonUtil.fromJsonSafe(josn, ViewPointItemBean.ViewPointItemEntry.class);
    }
}
