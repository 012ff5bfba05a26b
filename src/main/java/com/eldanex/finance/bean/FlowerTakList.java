/*
 * One flower event with its name, descriptions, start and end timestamps, and its task list.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class FlowerTakList {
    public int eventId;
    public String stageDesc;
    public String eventDesc;
    public String eventName;
    public long startDatetime;//（时间戳）   ,
    public long endDatetime;//（时间戳）   ,
    public List<FlowerTak> taskList ;//[{ taskList的内容}]
}
