package com.eldanex.finance.utils

import com.eldanex.finance.db.HistorySearchDB
import org.litepal.LitePal

/**
 * The search history: a result the user opened is stored as the newest entry, and an earlier
 * entry for the same item goes, so each item is listed once.
 */
object SearchHistorySaver {

    fun save(entry: HistorySearchDB) {
        LitePal.deleteAll(HistorySearchDB::class.java, "ggid = ? and type = ?", entry.ggid.toString(), entry.type.toString())
        entry.save()
    }
}
