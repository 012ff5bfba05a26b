/*
 * Holds two int status codes and a list of items, each with a long and a string.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class UnRegisterState {

    public int status;
    public int existent;

    public List<UnRegisterItem> question;

    public static class UnRegisterItem {
        public long t;
        public String q;
    }
}
