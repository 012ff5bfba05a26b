/*
 * Fan group with its name, id and member count. isChecked holds whether it is selected.
 */
package com.eldanex.finance.bean;

import java.io.Serializable;

public class GroupType implements Serializable{
     public String groupName;//分组名称
     public long id; //分组id
     public long groupNum; //分组粉三人数
     public boolean isChecked;//是否被选中
}
