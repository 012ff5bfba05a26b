package com.eldanex.finance.component.main.home.futures

import android.content.Context

import com.eldanex.finance.component.main.home.stock.HomeStockAdapter

/**
 * Bare subclass of HomeStockAdapter that inherits all of its layouts and row binding unchanged.
 */
class HomeFuturesAdapter(context: Context) : HomeStockAdapter(context)
