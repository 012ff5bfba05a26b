/*
 * Video sub-category, holding its type id and type name.
 */
package com.eldanex.finance.bean;

public class ClassifyChildVideoBean {
    public int typeId;
    public String typeName;
}
