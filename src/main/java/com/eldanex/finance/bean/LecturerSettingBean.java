/*
 * Holds editable lecturer profile fields together with two integer flags, data and
 * lecturerIsAudit, as separate fields.
 */
package com.eldanex.finance.bean;

public class LecturerSettingBean {


    /**
     * lecturerIsAudit 0 不能修改  1 可以修改
     */
    public int data;
    public String avatar;
    public long lecturerGgid;
    public String realname;
    public String identityCard;
    public String qq;
    public String address;
    public String mobile;
    public String name;
    public String introduce;
    public int lecturerIsAudit;


}
