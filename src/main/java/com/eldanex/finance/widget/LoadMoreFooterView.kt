package com.eldanex.finance.widget

/**
 * The load-more footer of the Kotlin lists: the app's AppLoadMoreView under the name they use.
 */
class LoadMoreFooterView : AppLoadMoreView()
