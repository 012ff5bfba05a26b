/*
 * Generic reply holding both a single obj of T and a list of K.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class BaseApResponse<T, K> {
    public String msg;//消息
    public int state; //返回码
    public T obj;//数据
    public List<K> list;

    /**
     * Bundles the same obj and list pair without message or state.
     */
    public static class BaseItem<T, K> {
        public BaseItem(T obj, List<K> list) {
            this.obj = obj;
            this.list = list;
        }

        public T obj;
        public List<K> list;
    }
}
