/*
 * Holds the id of one group as a single long.
 */
package com.eldanex.finance.bean;

public class AddGroup {
    public long groupId;
}
