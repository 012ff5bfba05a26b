/*
 * Sorts chat list entries with nulls first, then entries that have a createTime in descending
 * case-insensitive string order, and entries with a null or blank createTime last.
 */
package com.eldanex.finance.utils;

import com.eldanex.finance.bean.CircleChatListBean;
import com.eldanex.lib_base.util.StringUtils;

import java.util.Comparator;

public class CircleChatListComparator implements Comparator<CircleChatListBean> {
    @Override
    public int compare(CircleChatListBean bean1, CircleChatListBean bean2) {
        if (bean1 == null & bean2 == null) {
            return 0;
        } else if (bean1 == null) {
            return -1;
        } else if (bean2 == null) {
            return 1;
        } else {
            // A blank createTime sorts after any non-blank one, and two blanks are equal.
            if (StringUtils.isNullOrBlankString(bean1.createTime))
                return StringUtils.isNullOrBlankString(bean2.createTime) ? 0 : 1;
            if (StringUtils.isNullOrBlankString(bean2.createTime))
                return -1;
            // For createTime "B" against "a", compareToIgnoreCase is positive, so "B" goes first.
            if (bean1.createTime.compareToIgnoreCase(bean2.createTime) > 0)
                return -1;
            else if (bean1.createTime.compareToIgnoreCase(bean2.createTime) < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
