package com.eldanex.finance.bean;

public class ChatResult   {

    public long id;//聊天记录id
    public String content;//聊天内容
    /**
     * Kept as a string, and its format is not checked here.
     */
    public String picSize;//图片大小
}
