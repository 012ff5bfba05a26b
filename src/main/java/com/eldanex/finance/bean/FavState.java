package com.eldanex.finance.bean;

public class FavState {
    /**
     * Test state == 1 for success. message is meant to be shown to the user as is.
     */
    public int state; // 返回数据  0失败  1成功
    public String message;//显示给用户的信息


}
