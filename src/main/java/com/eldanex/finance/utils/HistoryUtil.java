package com.eldanex.finance.utils;

import com.eldanex.finance.bean.HomeHistoryBean;

import org.litepal.LitePal;

/**
 * The search history, kept in the HomeHistoryBean table: an item opened again moves to the end,
 * which the search screen shows first.
 */
public class HistoryUtil {

    public static void saveHistory(HomeHistoryBean history) {
        LitePal.deleteAll(HomeHistoryBean.class, "ggid = ? and type = ?",
                String.valueOf(history.ggid), String.valueOf(history.type));
        history.save();
    }
}
