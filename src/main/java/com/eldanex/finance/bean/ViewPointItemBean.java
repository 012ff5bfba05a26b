/*
 * Holds one page of viewpoint entries and an int count named ontop_count.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class ViewPointItemBean {

    public List<ViewPointItemEntry> contents;
    public int ontop_count;

    /**
     * Field names use snake_case so they match the JSON keys one to one. Several flags are strings
     * rather than booleans.
     */
    public static class ViewPointItemEntry {
        public String can_read;
        /**
         * Declared as a String even where the source JSON gives a boolean value.
         */
        public String has_lock;
        public String classify_name;
        public String type;
        public int like_count;
        public int like_count_for_show;
        public List<ImageBean> images;
        public String avatar;
        public int view_count;
        public long lecturer_id;
        /**
         * A string field, though the sample data puts digits in it.
         */
        public String is_index;
        public String published_at;
        public String is_charge;
        public String summary;
        public String title;
        public String shareUrl;
        public long id;
        public String is_liked;
        public String name;
        public String loginname;
        public String classify_name_long;

        public int followed;
    }
}
