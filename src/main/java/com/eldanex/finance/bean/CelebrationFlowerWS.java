/*
 * Holds a task type, reward type and reward count as ints.
 */
package com.eldanex.finance.bean;

public class CelebrationFlowerWS {
    public int taskType;
    public int rewardType;
    public int rewardNum;
}
