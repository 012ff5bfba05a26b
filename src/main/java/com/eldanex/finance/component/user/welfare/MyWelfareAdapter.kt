/*
 * Supplies the pager with two fragments, created once per adapter, and their tab titles. Both
 * lists are read by the same position, so they must stay in the same order and have the same
 * length.
 */
package com.eldanex.finance.component.user.welfare

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldanex.finance.component.user.welfare.coupon.MyCouponFragment
import com.eldanex.finance.component.user.welfare.gift.MyGiftFragment

class MyWelfareAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf("优惠券", "礼包")

    init {
        fragments.add(MyCouponFragment())
        fragments.add(MyGiftFragment())
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
