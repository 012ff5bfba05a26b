/*
 * Banner entry with activity id, image, texts, action and OS types, a time window and an isqualif
 * int flag.
 */
package com.eldanex.finance.bean;

public class Banner {
    public int activity_id;
    public String activity_title;
    public String img;
    public String type;
    public String title;
    public String desc;
    public String act_type;
    public String os_type;
    public String begin_time;
    public String end_time;
    public int isqualif;

}
