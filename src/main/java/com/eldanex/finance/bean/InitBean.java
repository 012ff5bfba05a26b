/*
 * Holds start-up settings plus contact details nested in AboutBean. The fields are public and have
 * no defaults, so any key absent from the source leaves strings null and numbers 0.
 */
package com.eldanex.finance.bean;

public class InitBean {

    public String base_url;//请求网址接口
    public String android_pay_url;
    public String ios_pay_url;
    public int web_ver;
    public String web_down_url;
    public String web_params;
    public String room_message_url;
    public String guagua_id;
    public String guest_name;
    public String force_room;
    public String reg_code;
    public AboutBean about;//更多界面
    public int isiap;
    public int recommend_app;
    public int lottery_room_open;
    public int lottery_me_open;
    public int reg_mobile;
    public long guest_id;
    public int is_login;
    public String blessing;
    public int pc_switch;
    public int songgift;
    public String animation_vehicle_ids;
    public int gs;

    /**
     * Groups contact and service details. kf_room_id is an int, so a missing value reads as 0
     * rather than null.
     */
    public static class AboutBean {

        public String tel;
        public String qq;
        public String website;
        public String weibo;
        public String email;
        public String business;
        public String img;
        public int kf_room_id;
        public String kf_room_name;
    }
}
