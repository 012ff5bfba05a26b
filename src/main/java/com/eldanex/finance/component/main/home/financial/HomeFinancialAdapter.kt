package com.eldanex.finance.component.main.home.financial

import android.content.Context

import com.eldanex.finance.component.main.home.stock.HomeStockAdapter

/**
 * Subclass that adds nothing, so it keeps HomeStockAdapter's item types, layouts and binding
 * exactly.
 */
class HomeFinancialAdapter(context: Context) : HomeStockAdapter(context)
