package com.eldanex.finance.bean;

/**
 * Same envelope as the list form, but the payload is a single object.
 */
public class BaseApObjResponse<T> {
    public String msg;//消息
    public int state; //返回码
    public T obj;//数据
}
