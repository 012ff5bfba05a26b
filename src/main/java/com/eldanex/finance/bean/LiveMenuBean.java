/*
 * Holds a menu of entries, each with a display name and an action string. The action is kept as
 * raw text and not parsed here.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class LiveMenuBean {

    /**
     * menu : [{"name":"热点","action":"item(\"modua\")"},{"name":"新单","action":"item(\"you\")"},{"name":"新单","action":"item(\"you\")"},{"name":"看单","action":"item(\"wo\")"}]
     */

    public List<MenuBean> menu;

    public static class MenuBean {
        /**
         * name : 热点
         * action : item("modua")
         */

        public String name;
        public String action;
    }
}
