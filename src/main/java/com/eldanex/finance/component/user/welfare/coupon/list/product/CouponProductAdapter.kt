/*
 * Binds each coupon product to a row by showing only its product name, and mixes in the load-more
 * module that the list activity uses for paging.
 */
package com.eldanex.finance.component.user.welfare.coupon.list.product

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.user.welfare.coupon.list.ProductForCouponEntry

class CouponProductAdapter : BaseQuickAdapter<ProductForCouponEntry, BaseViewHolder>(R.layout.item_coupon_product)
    , LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: ProductForCouponEntry) {
        holder.setText(R.id.tv_product_name, item.prodName)
    }
}
