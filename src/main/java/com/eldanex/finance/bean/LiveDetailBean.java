/*
 * Describes one live feed post: the post itself, its lecturer, the neighbouring posts and many
 * status flags. The getters wrap the post's content or signature in a complete HTML page at a
 * fixed font size, for display in a web view. setContent stores new content and rewrites href
 * attributes that hold only whitespace. The outer class and every nested type implement
 * Serializable, because Java serialization of the whole object needs each non-null field type to
 * be serializable. Otherwise it throws NotSerializableException.
 */
package com.eldanex.finance.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDetailBean implements Serializable {

        /**
         * address : 1
         * "lecturer_feed": {
         "is_index": 0,
         "is_top": 0,
         "id": 348114,
         "published_at": "2018-10-12 11:44:03",
         "content": "<p>阴线阴量，中国中车上升阴影。</p>",
         "signature": "",
         "has_img": 0,
         "like_count": 11,
         "view_count": 1236,
         "lecturer_id": 2147483612
         },

         * **/

        public String address;

        /**
         * Several flags here, such as isCollect, is_live, is_like and can_read, are Strings
         * holding "0" or "1". Tests on them must compare text, not ints.
         */
        public String isCollect;  //0,没收藏　1：收藏

        public String share_image;

        public String is_live;  //1,0

        public LecturerFeedBean lecturer_feed;

        /**
         * previous_feed and next_feed share NextFeedBean, which holds only ids, times and
         * counters, not the post content.
         */
        public NextFeedBean previous_feed; //前一篇
        public NextFeedBean next_feed; //后一篇

        public LecturerBean lecturer;
        public String prompt;
        public String is_like; // 0：没点赞  1：点赞
        public String share_description; //"share_description": "小资金的走势分析",
        public List<String> like_users;
        public int lecturer_message;
        public String lecturerVip; //0 可以发送网络礼物  1 不能发送网络礼物
        public String is_talkable; //是否可评论   0-可以评论，1-不可评论
        public String service_message;
        public String share_title;
        public String is_follow;  // 0：没关注  1：关注
        public String can_read; //0 没阅读   1 阅读
        public int view_count;

        /**
         * Lecturer summary for the post. Its status, message permission and publish type are kept
         * as strings.
         */
        public static class LecturerBean implements Serializable {
            /**
             * user_msg_status : 0不允许接收讲师推送 1 允许接收讲师推送
             * publish_type : 0 : 图文直播-- 1：长文直播
             */

            public long id;
            public String name;
            public String loginname;
            public String intro;
            public String title;
            public String status;
            public String user_msg_status;
            public String full_avatar_url;
            public String publish_type; //"publish_type": "1", 发布类型：图文||长文
        }

        public static class NextFeedBean implements  Serializable{
            public long id;
            public int is_index;
            public String published_at;
            public int view_count;
            public int is_top;
            public int like_count;

        }

        public static class LecturerFeedBean implements  Serializable{
            public int is_top;
            public int is_index;
            public String content;
            public String published_at;
            /**
             * Starts as an empty string, so while it stays unset the signature getters wrap an
             * empty body instead of the text "null".
             */
            public String signature = "";
            public long id;
            public int like_count;
            public int view_count;
            public long lecturer_id;
            public String is_charge; //是否收费 is_charge": 0,1,
            public String classify_name_long; //分类的名称
            public String updateTime;
            public String createTime;
            public String created_at;
            public String updated_at;
            public String is_blocked;  //是不是被块 0，1
            public String has_img; //是否带图： 0 不是 1 是
            public String point_content; //需要分享的
        }

        /**
         * Builds a full page around bodyHTML. The viewport meta fixes the width to the device and
         * disables zoom, the img rule shrinks images to fit, and word-break:break-all lets long
         * unbroken text wrap. wen_size is spliced in as pixels, so 16 yields "font-size:16px".
         * bodyHTML is inserted as is, and a null body becomes the text "null" through string
         * concatenation.
         */
        private String getHtmlData(String bodyHTML, int wen_size) {
            String head = "<html><head>"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                    + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                    + "</head>"
                    + "<body style=\"background-color:#ffffff; margin: 0; padding: 0; font-size:" + wen_size + "px; color:#585858\">"
                    + " <div style=\"word-break:break-all\">"
                    + bodyHTML
                    + "</div></body></html>";
            return head.trim();
        }


        /**
         * The content and signature getters come in four sizes: small 14, modol 16, big 20 and
         * supper big 24 px. Every one of them reads lecturer_feed, so lecturer_feed must be set
         * before any getter is called.
         */
        public String getBigFontHtmlContent() {
            return getHtmlData(lecturer_feed.content, 20);
        }
        public String getBigFontHtmlSignature() {

            return getHtmlData(lecturer_feed.signature, 20);
        }

        public String getModolFontHtmlContent() {
            return getHtmlData(lecturer_feed.content, 16);
        }
        public String getModolFontHtmlSignature() {
            return getHtmlData(lecturer_feed.signature, 16);
        }
        public String getSmallFontHtmlContent() {
            return getHtmlData(lecturer_feed.content, 14);
        }

        public String getSmallFontHtmlSignature() {
            return getHtmlData(lecturer_feed.signature, 14);
        }
        public String getSupperBigFontHtmlContent() {
            return getHtmlData(lecturer_feed.content, 24);
        }


        public String getSupperBigFontHtmlSignature() {
            return getHtmlData(lecturer_feed.signature, 24);
        }

    public void setContent(String content){
        lecturer_feed.content = content;
        if(content.contains("href=\"")){
            // \s{0,100} caps the whitespace run at 100 characters. A run of 101 spaces between the
            // quotes fails to match and is not rewritten.
            String urlPtn = "href=\"\\s{0,100}\"";
            lecturer_feed.content  = content.replaceAll(urlPtn, "href=\"" + "http://www.1.com" + "\"");
        }
    }

}
