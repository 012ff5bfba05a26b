package com.eldanex.media;

/**
 * Request outcome codes. Zero means no result yet, and failure is -1.
 */
public interface ResultCode {

    int CODE_NONE = 0;      //默认
    int CODE_FAILED = -1;   //请求失败
    int CODE_DONE = 1;      //请求成功
}
