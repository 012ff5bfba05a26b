/*
 * Reply holder with a message and a state at the top level and again in the nested content.data
 * object.
 */
package com.eldanex.finance.bean;

public class ResetPassWordBean {

    public String message;
    public int state;
    public ContentBean content;

    public class ContentBean {

        public DataBean data;

        public class DataBean {

            public String message;
            public int state;
        }
    }
}
