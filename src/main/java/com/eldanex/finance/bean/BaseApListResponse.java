/*
 * Generic reply carrying a message, a state code and a list of K.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class BaseApListResponse<K> {
    public String msg;//消息
    public int state; //返回码
    public List<K> list;//数据
}
