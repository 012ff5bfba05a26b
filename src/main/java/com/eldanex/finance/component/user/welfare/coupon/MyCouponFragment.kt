/*
 * Shows the coupon screen: a two-page ViewPager of coupon lists with two tab labels above it, and
 * a more-coupons link whose target comes from MyCouponVM. initData asks the view model to load the
 * link. initViews wires the pager, the labels and an observer on urlLD. The label highlight
 * follows the pager's selected page, not the clicks themselves. Each clickable view ignores a
 * click that comes within 1500 ms of its previous click.
 */
package com.eldanex.finance.component.user.welfare.coupon

import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.FragmentMyCouponBinding
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.visible

class MyCouponFragment : BaseFrameFragment<FragmentMyCouponBinding, MyCouponVM>() {

    override val mViewModel by viewModels<MyCouponVM>()

    /**
     * Index 0 highlights the first label and any other index highlights the second, swapping the
     * red and grey text colours and backgrounds between them.
     */
    private fun setCheckState(index: Int) {
        if (index == 0) {
            binding.tvCouponCanUse.setTextColor(getResColor(R.color.common_select_red))
            binding.tvCouponCanUse.background = getResDrawable(R.drawable.back_with_new_color_conner)
            binding.tvCouponNotUse.setTextColor(getResColor(R.color.color_BBBBBB))
            binding.tvCouponNotUse.background = getResDrawable(R.drawable.back_light_888_corners)
        } else {
            binding.tvCouponNotUse.setTextColor(getResColor(R.color.common_select_red))
            binding.tvCouponNotUse.background = getResDrawable(R.drawable.back_with_new_color_conner)
            binding.tvCouponCanUse.setTextColor(getResColor(R.color.color_BBBBBB))
            binding.tvCouponCanUse.background = getResDrawable(R.drawable.back_light_888_corners)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        mViewModel.getUrl()
    }

    override fun initViews() {
        super.initViews()
        setCheckState(0)

        val adapter = MyCouponAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        // With only two pages, a limit of 2 keeps both pages alive once created, so switching tabs
        // does not rebuild either list.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 0
        val onPageChangeListener = OnPageChangeListenerBridge()
        // Keeps the labels in step with swipes as well as with clicks, because a click only moves
        // the pager.
        onPageChangeListener.onPageSelected {
            setCheckState(it)
        }
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)

        // Each label keeps its own timestamp in its closure. The first click always passes,
        // because the interval is measured from 0. For clicks at 0 ms and 1000 ms the interval is
        // 1000, so the second click is dropped, yet it still resets the timestamp.
        var cLastClick = 0L
        binding.tvCouponCanUse.setOnClickListener {
            val interval = System.currentTimeMillis() - cLastClick
            cLastClick = System.currentTimeMillis()
            if (interval < 1500) {
                return@setOnClickListener
            }
            binding.viewPager.setCurrentItem(0, true)
        }
        var dLastClick = 0L
        binding.tvCouponNotUse.setOnClickListener {
            val interval = System.currentTimeMillis() - dLastClick
            dLastClick = System.currentTimeMillis()
            if (interval < 1500) {
                return@setOnClickListener
            }
            binding.viewPager.setCurrentItem(1, true)
        }

        // Each new value installs a listener bound to that URL, with a fresh throttle. A null or
        // empty value hides the link instead.
        mViewModel.urlLD.observe(this) {
            if (it.isNotNullOrEmpty()) {
                var lastClick = 0L
                binding.tvMoreCoupon.setOnClickListener { v ->
                    val interval = System.currentTimeMillis() - lastClick
                    lastClick = System.currentTimeMillis()
                    if (interval < 1500) {
                        return@setOnClickListener
                    }
                    val config = WebPageConfig(it)
                    WebPageActivity.startActivity(mContext, config)
                }
                binding.tvMoreCoupon.visible()
            } else {
                binding.tvMoreCoupon.gone()
            }
        }
    }

}
