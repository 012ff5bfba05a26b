/*
 * Renders the recharge price list, turning each RechargePriceEntry into one styled text block that
 * shows the price, a unit and the coin amount. The selected item is marked by its colors and its
 * background. getMoneySpan builds the text, and convert applies it along with the matching
 * drawable, so an item must be redrawn after isChecked changes for the highlight to switch.
 */
package com.eldanex.finance.component.user.recharge

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.user.recharge.entry.RechargePriceEntry

class RechargePriceAdapter : BaseQuickAdapter<RechargePriceEntry, BaseViewHolder>(R.layout.item_recharge_price) {
    /**
     * Appends three segments and computes each span range from the running lengths. For money =
     * 50, the price "50" covers 0..2 at double size in bold, the unit "  元" covers 2..5, and the
     * coin text starts at 5. The price and the coin text turn red only when isChecked is true, but
     * the unit is always red.
     */
    private fun getMoneySpan(money: Int, isChecked: Boolean): SpannableStringBuilder {
        //创建这个对象用来存放文本
        val ssb = SpannableStringBuilder()

        //添加文字
        val priceText = "${money}"
        ssb.append(priceText)
        //创建用来改变textView的字体颜色的
        val colorSpan =
            if (isChecked) ForegroundColorSpan(Color.parseColor("#F15353")) else ForegroundColorSpan(
                Color.BLACK
            )

        //为指定的文本改变字体颜色
        ssb.setSpan(colorSpan, 0, priceText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //创建用来设置字体大小的
        //设置两倍大
        val sizeSpanPrice = RelativeSizeSpan(2f)

        //改变字体的大小
        ssb.setSpan(sizeSpanPrice, 0, priceText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //指定加粗
        ssb.setSpan(StyleSpan(Typeface.BOLD), 0, priceText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //添加文字
        val unitText = "  元"
        ssb.append(unitText)
        //创建用来改变textView的字体颜色的
        val colorSpantwo = ForegroundColorSpan(Color.parseColor("#F15353"))
        //为指定的文本改变字体颜色
        ssb.setSpan(colorSpantwo, priceText.length, priceText.length + unitText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        //创建用来设置字体大小的
        val sizeSpanUnit = RelativeSizeSpan(0.83f)

        //改变字体的大小
        ssb.setSpan(sizeSpanUnit, priceText.length, priceText.length + unitText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)


        // trimIndent drops the blank first and last lines and the shared indent, so the coin
        // value, money × 100 (5000 for 50), lands on its own line under the price.
        val coinText = """
                         
                         ${money * 100}元宝
                         """.trimIndent()
        val colorCoin = if (isChecked) ForegroundColorSpan(Color.parseColor("#F15353"))
        else
            ForegroundColorSpan(Color.parseColor("#BBBBBB"))
        val sizeSpanCoin = RelativeSizeSpan(1.2f)

        ssb.append(coinText)
        //为指定的文本改变字体颜色
        ssb.setSpan(colorCoin, priceText.length + unitText.length, priceText.length + unitText.length + coinText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        ssb.setSpan(sizeSpanCoin, priceText.length + unitText.length, priceText.length + unitText.length + coinText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return ssb
    }

    override fun convert(holder: BaseViewHolder, item: RechargePriceEntry) {
        holder.setText(R.id.tv_price, getMoneySpan(item.price, item.isChecked))
        // The background follows the same isChecked flag as the text colors, so both change
        // together when the item is redrawn.
        if (item.isChecked) {
            holder.setBackgroundResource(R.id.tv_price, R.drawable.payment_selected)
        } else {
            holder.setBackgroundResource(R.id.tv_price, R.drawable.payment_selected_normal)
        }

    }
}
