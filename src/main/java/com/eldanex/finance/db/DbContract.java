/*
 * Groups column-name strings by table in nested interfaces, with ID_COLUMN and the ID entries
 * equal to Android's BaseColumns._ID, which is "_id". Of these groups, only GiftColumns is used by
 * the code here: GiftDbHelper builds the gift_list create statement from it, and GiftDao reads and
 * writes rows through it. Each value is the column name stored in the database itself, so changing
 * one leaves tables that were already created no longer matching.
 */
package com.eldanex.finance.db;

import android.provider.BaseColumns;

/**
 * 定义数据库表的字段名
 */
public class DbContract {
    /**
     * 表 ID 列名
     */
    public static final String ID_COLUMN = BaseColumns._ID;

    /**
     * 通知类型列名
     */
    public interface NoticeTypeColumns {
        public static final String TYPE = "type";
        public static final String TYPE_NAME ="typeName";
        /** 消息内容 */
        public static final String CONTENT = "content";
        /** 时间戳 */
        public static final String TIMESTAMP = "timestamp";
        public static final String NOTICE_COUNT ="noticeCount";
        public static final String SHOW_ORDER ="showOrder";
        public static final String ICON ="icon";


    }

    /**
     * 消息列名
     */
    public interface MessageColumns {
        public static final String NOTICE_ID = "noticeId";
        public static final String GUAGUA_ID ="guaguaId";
        /** 消息内容 */
        public static final String CONTENT = "content";
        /** 通知分类 */
        public static final String TYPE ="type";
        /** 行为类型 */
        public static final String ACT_TYPE = "actType";
        /** 参数 */
        public static final String PARAM ="param";
        /** 时间戳 */
        public static final String TIMESTAMP = "timestamp";
        public static final String IMG = "img";
    }

    /**
     * 用户列名
     */
    public interface UserColumns {
        /** 表主键 ID */
        public static final String ID = BaseColumns._ID;
        /** 用户 UserID */
        public static final String UID = "uid";
        /** 用户登录密码 */
        public static final String PASSWORD = "password";
        /** 用户登录昵称 */
        public static final String NICK_NAME = "nickName";
        /** 用户登录后授权码 */
        public static final String LOGIN_AUTH_TOKEN = "loginAuthToken";
        /** 用户登录终端类型 */
        public static final String LOGIN_CLIENT = "loginClient";
        /** 用户最后登录时间 */
        public static final String LAST_LOGIN_TIME = "lastLoginTime";
    }

    /**
     * 网页缓存列名
     */
    public interface WebCacheColumns {
        /** 表主键 ID */
        public static final String ID = BaseColumns._ID;
        /** 用户 UserID */
        public static final String UID = "uid";
        /** WEB 地址 */
        public static final String URL = "url";
        public static final String DATA = "data";
        /** 缓存时间戳 */
        public static final String TIME = "time";
    }

    /**
     * 最近访问房间列名
     */
    public interface RecentRoomColumns {
        /** 表主键 ID */
        public static final String ID = BaseColumns._ID;
        /** 房间 ID */
        public static final String ROOM_ID = "roomId";
        /** 最后一次访问此房间的时间 */
        public static final String VISIT_TIME = "visitTime";
        /** 房间名称 */
        public static final String ROOM_NAME = "roomName";
        /** 房间图标 */
        public static final String ROOM_ICON = "roomIcon";
    }

    /**
     * 搜索历史列名
     */
    public interface SearchHistoryColumns {
        /** 表主键 ID */
        public static final String ID = BaseColumns._ID;
        /** 搜索词条 */
        public static final String SEARCH_INFO = "searchInfo";
        /** 时间戳 */
        public static final String SEARCH_TIME = "searchTime";
    }

    /**
     * Names of the gift_list columns. Every value is built into GiftDbHelper's create statement,
     * so changing one needs a DATABASE_VERSION increase and a matching onUpgrade step, or reads of
     * the old table will fail.
     */
    public interface GiftColumns {
        /**
         * Same string as BaseColumns._ID, but written out literally; GiftDao passes it to insert
         * as the null-column hack.
         */
        public static final String ID = "_id";
        public static final String GIFT_ID = "giftId";
        /**
         * Snake case, unlike its siblings; the column is created under exactly this name.
         */
        public static final String BASE_GOOD_ID = "base_good_id";
        public static final String TYPE_ID = "typeId";
        public static final String TYPE_NAME = "typeName";
        public static final String GIFT_PRICE = "giftPrice";
        /**
         * Has a float column in gift_list, but GiftDao neither writes nor reads it, so it stays
         * null in every saved row.
         */
        public static final String EXCHANGE_PRICE = "exchangePrice";
        public static final String GIFT_DESC = "giftDesc";
        public static final String GIFT_SRC = "giftSrc";
        /**
         * The column takes this value, greateGiftUrl, as its name, not the constant's spelling.
         */
        public static final String GREAT_GIFT_URL = "greateGiftUrl";
        public static final String GREAT_GIFT_ANIMAL_ENABLE = "greateGiftAnimalEnable";
        /**
         * Created as a text column, and GiftDao stores and reads it as a string.
         */
        public static final String GIFT_VERSION = "giftVersion";
        public static final String GIFT_VIEW_SRC = "giftViewSrc";
        public static final String GIFT_NAME = "giftName";
        public static final String UNIT = "unit";
    }
}
