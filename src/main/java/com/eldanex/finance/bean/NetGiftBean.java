/*
 * Holds a gift catalogue: a timestamp, the super-gift prefix and suffix text, and a list of
 * categories. Each ListBeanX category has a name, an id and its gifts. Each ListBean gift holds a
 * category id, goods ids, a super flag, a description, an image url, a name, a price and a pack
 * count.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class NetGiftBean {

    public String super_gift_prefix;
    public String super_gift_suffix;
    public long timestmap;
    public List<ListBeanX> list;

    public static class ListBeanX {

        public String name;
        public int id;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * cid : 1
             * unit : 个
             * good_id : 3
             * base_good_id : 1
             * is_super : 1
             * desc : 让你成为迷人的仙女
             * name : CP座座
             * price : 15
             * pack : 1
             */

            public int cid;
            public String unit;
            public int good_id;
            public int base_good_id;
            public int is_super;
            public String desc;
            public String url;
            public String name;
            public int price;
            public int pack;
        }
    }
}
