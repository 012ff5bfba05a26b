/*
 * Wraps a list of WSBean messages, storing the given reference.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class WSListBean {
    public List<WSBean> mWSBeans;

    public WSListBean(List<WSBean> WSBeans) {
        this.mWSBeans = WSBeans;
    }
}
