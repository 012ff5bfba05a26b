/*
 * Stand-in for Umeng Share (com.umeng.socialize.bean), written from the app's callers: the platform
 * that a share goes to. The share service is not available on this machine.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
