/*
 * Holds a list of stock codes, each paired with an integer market number.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class OptionalStockBean {

    public List<ItemOptionalStockBean> codes;

    /**
     * This is an inner, non-static class, so creating it with new requires an enclosing
     * OptionalStockBean instance.
     */
    public class ItemOptionalStockBean {
        public String code;
        public int market;
    }
}
