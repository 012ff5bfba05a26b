/*
 * Holds a phone string and a chat Permission made of a judge string, toast text and an id.
 */
package com.eldanex.finance.bean;

public class PersonSate {

    public String phone;
    public Permission chatPermission;

    public static class Permission {

        public String judge;
        public String toast_text;
        public int id;
    }
}
