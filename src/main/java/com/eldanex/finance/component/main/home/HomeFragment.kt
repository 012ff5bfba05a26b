/*
 * Sets up the home screen. A four-page pager is linked to a tab strip, and each page change sends
 * a statistic. The header has buttons for messages and search. An optional floating ad is read
 * from the local ad-config table, and its tap command goes through a lazily built WebCmdParser.
 * Events from the shared event mechanism update a badge or switch the pager page.
 */
package com.eldanex.finance.component.main.home

import android.view.View

import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.message.UserMessageActivity
import com.eldanex.finance.component.search.AppSearchActivity
import com.eldanex.finance.databinding.FragmentHomeBinding
import com.eldanex.finance.db.AdConfigDB
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.ui.BaseBindingFragment
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

import org.litepal.LitePal

import kotlin.LazyThreadSafetyMode

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(), View.OnClickListener {

    /**
     * Built on first access, which happens only inside the ad click handler, so requireActivity
     * runs while the fragment is attached; NONE skips locking because click handlers run on the
     * main thread.
     */
    private val mWebCmdParser: WebCmdParser by lazy(LazyThreadSafetyMode.NONE) {
        WebCmdParser().apply {
            setActions(NavActionHandler(requireActivity()))
        }
    }

    override fun initViews() {
        super.initViews()
        val adapter = HomeFragmentAdapter(childFragmentManager)
        binding.vpHome.adapter = adapter
        binding.tlTabLayout.setViewPager(binding.vpHome)
        // Opens on page index 1; this is set before the page listener below is added, so the
        // opening page sends no statistic.
        binding.vpHome.currentItem = 1

        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not rebuild a page.
        binding.vpHome.offscreenPageLimit = 4

        binding.vpHome.addOnPageChangeListener(OnPageChangeListenerBridge().apply {
            // Each index from 0 to 3 reports its own label; any other index reports nothing.
            onPageSelected {
                when (it) {
                    0 -> {
                        StatisticsAgent.businessType2("首页-推荐")
                    }
                    1 -> {
                        StatisticsAgent.businessType2("首页-股票")
                    }
                    2 -> {
                        StatisticsAgent.businessType2("首页-期货")
                    }
                    3 -> {
                        StatisticsAgent.businessType2("首页-理财")
                    }
                }
            }
        })

        binding.imgMessage.setOnClickListener(this)
        binding.ivSearchIcon.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()

        loadAdConfig()
    }

    /**
     * Scans every stored ad config and uses only the first one whose position string matches the
     * floating slot; the return ends the loop so later matches cannot rewire the views. With no
     * rows or no match, the ad container keeps whatever visibility the layout gave it.
     */
    private fun loadAdConfig() {
        val findAll = LitePal.findAll(AdConfigDB::class.java)
        if (findAll.isNotNullOrEmpty()) {
            findAll.forEach {
                if (it.displayPosition == "首页-浮框") {
                    // Captured per matching row so the click lambda later fires the command from
                    // that row.
                    val link = it.jumpProtocol
                    val img = it.showpic
                    GlideImageLoader.loadImage(mContext, img, binding.imgAdFloat, R.drawable.img_loading_album)
                    binding.ivClose.setOnClickListener { ViewUtil.gone(binding.llAdContainer) }
                    binding.imgAdFloat.setOnClickListener {
                        mWebCmdParser.handleCommand(link)
                        StatisticsAgent.businessType2("首页_浮标")
                    }

                    ViewUtil.visible(binding.llAdContainer)
                    return
                }
            }
        }
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Codes 1 and 3 must carry an Int, otherwise the cast throws; a count of 2 shows the
        // new-item dot, while 0 or a negative count hides it.
        if (event.code == 3 || event.code == 1) {
            if (event.data as Int > 0) {
                ViewUtil.visible(binding.viewNew)
            } else {
                ViewUtil.gone(binding.viewNew)
            }
        } else if (event.code == 57) {
            // Code 57 jumps straight to page index 2.
            binding.vpHome.currentItem = 2
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun onClick(view: View) {
        // In initViews only the message and search icons register this listener.
        when (view.id) {
            R.id.img_message -> {
                UserMessageActivity.startActivity(mContext)
            }
            R.id.iv_close -> {
                ViewUtil.gone(binding.llAdContainer)
            }
            R.id.iv_search_icon -> {
                AppSearchActivity.startActivity(mContext)
            }
        }
    }
}
