package com.eldanex.lib_social.entities;

/** A WeChat mini program to open: its page path, its user name and its type (0 the release). */
public class WXOpenMini {
    public final String path;
    public final String userName;
    public final int miniProgramType;

    public WXOpenMini(String path, String userName, int miniProgramType) {
        this.path = path;
        this.userName = userName;
        this.miniProgramType = miniProgramType;
    }
}
