/*
 * Video category with its type id, name and child sub-categories. It is Serializable, so it can be
 * passed whole.
 */
package com.eldanex.finance.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyVideoBean implements Serializable {

    public int typeId;
    public String typeName;

    public List<ClassifyChildVideoBean> child;
}
