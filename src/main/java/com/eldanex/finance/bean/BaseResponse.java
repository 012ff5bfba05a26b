/*
 * Generic reply whose message and content also accept the msg and list keys; state equal to
 * SUCCESS_CODE, 0, marks success.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName(value = "message", alternate = "msg")
    public String message;//消息
    public int state; //返回码
    public static final int SUCCESS_CODE = 0; //成功码
    @SerializedName(value = "content", alternate = "list")
    public T content;//实体数据
}
