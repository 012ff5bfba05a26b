package com.eldanex.finance.bean;

public class FuturesList {
    public String name;//期货名称
    /**
     * All prices and changes are strings, so parse them before comparing or computing.
     */
    public String nowPrice;//当前价格
    public String yesClosePrice;//昨日收盘价
    public String openPrice;//当前开盘价
    public String minPrice;//当前交易最低价
    public String maxPrice;//当前交易最高价
    public String risePercent;//涨幅比例
    public String riseNumber;//涨幅绝对值
}
