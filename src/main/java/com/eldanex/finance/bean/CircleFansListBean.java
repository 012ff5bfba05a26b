/*
 * Fan group list, plus member node entries grouped in a map under long keys.
 */
package com.eldanex.finance.bean;

import java.util.List;
import java.util.Map;

/***
 * 所有分组信息
 */
public class CircleFansListBean {
    public List<GroupType> groupType;
    public Map<Long, List<CircleSecondNodeEntry>> groupTypeInfo;
}
