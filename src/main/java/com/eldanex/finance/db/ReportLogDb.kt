package com.eldanex.finance.db

import org.litepal.crud.LitePalSupport

/**
 * LitePal table row: one buffered statistics event, as the JSON text that is uploaded.
 */
class ReportLogDb(
    var businessItemData: String? = null
) : LitePalSupport()
