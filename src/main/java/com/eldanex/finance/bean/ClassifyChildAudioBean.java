/*
 * Audio sub-category, identified by id and shown by name.
 */
package com.eldanex.finance.bean;

public class ClassifyChildAudioBean {
    public int id;
    public String name;
}
