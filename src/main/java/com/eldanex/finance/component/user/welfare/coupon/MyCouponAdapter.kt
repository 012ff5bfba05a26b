/*
 * Supplies the two coupon list pages to a ViewPager. The enabled-coupon fragment sits at position
 * 0 and the disabled one at position 1, and both are created once, when the adapter is built.
 */
package com.eldanex.finance.component.user.welfare.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldanex.finance.component.user.welfare.coupon.list.disable.DisableCouponFragment
import com.eldanex.finance.component.user.welfare.coupon.list.enable.EnableCouponFragment

class MyCouponAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Titles are read by the same position as the fragments, so both lists must keep the same
     * length and order.
     */
    private val titles = arrayListOf("可用的", "过期的")

    init {
        fragments.add(EnableCouponFragment.getInstance())
        fragments.add(DisableCouponFragment.getInstance())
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
