package com.eldanex.lib_social.entities;

/**
 * A WeChat mini program to open: its user name (id), the page path and the program type
 * (0 release, 1 test, 2 preview).
 */
public class WXOpenMini {
    public final String path;
    public final String userName;
    public final int type;

    public WXOpenMini(String path, String userName, int type) {
        this.path = path;
        this.userName = userName;
        this.type = type;
    }
}
