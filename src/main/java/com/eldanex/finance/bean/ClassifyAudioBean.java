/*
 * Audio category with its id, name and sub-categories. It is Serializable, so it can be passed
 * whole.
 */
package com.eldanex.finance.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyAudioBean implements Serializable {

    public int id;
    public String name;
    public List<ClassifyChildAudioBean> sonTypeVos;
}
