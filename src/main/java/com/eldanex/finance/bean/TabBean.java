/*
 * A tab's id and name, both set by the constructor.
 */
package com.eldanex.finance.bean;

public class TabBean {
    public int id;
    public String name;

    public TabBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
