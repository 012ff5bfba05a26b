/*
 * Holds an integer result together with the lecturer's gg id, id and avatar.
 */
package com.eldanex.finance.bean;

public class LecturerResultBean {

    public int data;
    public long lecturerGgId;
    public long lecturerId;
    public String avatar;
}
