/*
 * Shows a paged list of audio items for one category, with optional radio-button tabs for its
 * child categories. onAttach reads the category and any preloaded items from the arguments, and
 * may put an "all" entry in front of the child list. initViews builds the tabs, picks the starting
 * typeId and sets up the adapter. initData then either requests page 1 through the view model or
 * shows the preloaded items, and LiveData observers fill the list, drive the state layout and
 * control load-more, all sharing pageNum, typeId and mData. Choosing another tab clears the list
 * and reloads from page 1, and tapping an item opens the player and records a statistics event.
 */
package com.eldanex.finance.component.main.classes.audio.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.main.classes.audio.entry.classy.ClassifyAudioEntry
import com.eldanex.finance.component.main.classes.audio.entry.classy.ClassifyChildAudioEntry
import com.eldanex.finance.databinding.FragmentVideoItemBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.io.Serializable

/**
 * Description: 音频列表某张类型的自带的音频列表
 */
class ClassAudioItemFragment : BaseFrameFragment<FragmentVideoItemBinding, ClassAudioItemVM>(), RadioGroup.OnCheckedChangeListener, OnItemClickListener {

    /**
     * Assigned in initViews; initData, the observers and the click handler all work through it.
     */
    private lateinit var mAdapter: ClassAudioItemAdapter

    override val mViewModel: ClassAudioItemVM by viewModels()

    /**
     * Category from the "classify" argument; onAttach may insert an "all" child into its
     * sonTypeVos list.
     */
    private var mBeans: ClassifyAudioEntry? = null

    private var mClassifyTitle: String? = null

    /**
     * Sent as "typeId" with every request; taken from the checked tab or from the category id, and
     * stays 0 only if mBeans is null.
     */
    private var typeId = 0

    /**
     * 数据
     */
    private val mData = mutableListOf<AudioInfoEntry>()

    /**
     *
     * 页码
     */
    private var pageNum: Int = 1

    /**
     *
     * 一页多少
     */
    private var pageSize: Int = 10

    /**
     * Requests a later page for the current typeId; the load-more listener raises pageNum before
     * calling this, and the page arrives through dataListLD.
     */
    private fun loadList(){
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["typeId"] = typeId
        paramsMap["pagenum"] = pageNum
        paramsMap["pagesize"] = pageSize
        mViewModel.dataList(paramsMap)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * With no cached items it restarts at page 1 and asks the view model, whose answer comes back
     * through initDataLD; otherwise it shows mData directly. Load-more opens only for at least a
     * full page: with pageSize 10, 10 items enable it, while 7 items mark the end.
     */
    override fun initData() {
        super.initData()
        if (mData.size <= 0) {
            pageNum = 1
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["typeId"] = typeId
            paramsMap["pagenum"] = pageNum
            paramsMap["pagesize"] = pageSize
            mViewModel.initData(paramsMap)
        } else { mAdapter.setList(mData)
            binding.stateLayout.showContent()
            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (mData.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view-model state onto the matching state-layout screen.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showEmpty()
                }
                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }
            }
        }
        // Replaces any cached items with the first page and hands mData to the adapter.
        mViewModel.initDataLD.observe(this) {
            if (mData.size > 0) {
                mData.clear()
            }
            mData.addAll(it)
            mAdapter.setList(mData)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // Judges by the size of the page just received: fewer than pageSize means there is
            // nothing more to load.
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        // Appends a later page; an empty or short page ends paging, a full page lets the footer
        // ask again.
        mViewModel.dataListLD.observe(this) {
            if(it.isNotNullOrEmpty()){
                mAdapter.addData(it!!)
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }else{
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        // Steps pageNum back after a failed load-more, so the next attempt asks for the same page
        // instead of skipping it.
        mViewModel.errorLD.observe(this){
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        }

    }

    override fun initViews() {
        super.initViews()
        //子分类Tab
        if (mBeans?.sonTypeVos.isNotNullOrEmpty()) {
            binding.tabScrollView.visibility = View.VISIBLE
            binding.tabScrollView.removeAllViews()
            val rg = RadioGroup(mContext)
            rg.orientation = RadioGroup.HORIZONTAL
            rg.gravity = Gravity.CENTER_VERTICAL
            binding.tabScrollView.addView(rg, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            for (i in mBeans?.sonTypeVos?.indices!!) {
                val classifyChildVideoEntry = mBeans?.sonTypeVos!![i]
                val rb = RadioButton(mContext)
                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                // The first tab gets a 40 px left margin, the rest 10 px.
                if (i == 0) {
                    layoutParams.setMargins(40, 0, 0, 0)
                } else {
                    layoutParams.setMargins(10, 0, 0, 0)
                }

                rb.id = classifyChildVideoEntry.id
                rb.text = classifyChildVideoEntry.name
                rb.textSize = 14f
                rb.gravity = Gravity.CENTER
                rb.layoutParams = layoutParams
                rb.setBackgroundResource(R.drawable.selector_indicator_back)
                // A transparent button drawable hides the radio circle, so the background and text
                // selectors alone show which tab is checked.
                rb.buttonDrawable = ColorDrawable(android.graphics.Color.TRANSPARENT)
                rb.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.selector_text_indicator))
                rg.addView(rb)
            }
            // The first tab is checked before the listener is attached, so this does not trigger
            // onCheckedChanged; typeId is set directly instead.
            val childAt = rg.getChildAt(0) as RadioButton
            childAt.isChecked = true
            val childRadioButton = mBeans!!.sonTypeVos!![0]
            typeId = childRadioButton.id
            //点击监听
            rg.setOnCheckedChangeListener(this)

        } else if (mBeans != null) {
            typeId = mBeans?.id!!
        }
        // Retrying from the state layout reruns initData.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.rv.verticalList(mContext)
        mAdapter = ClassAudioItemAdapter(mContext)
        binding.rv.adapter = mAdapter
        binding.rv.isNestedScrollingEnabled = true
        mAdapter.setOnItemClickListener(this)
        // Each load-more request moves to the next page before loading it.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadList()
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Load-more stays off until a first page decides whether more exist.
        mAdapter.loadMoreModule.isEnableLoadMore = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The "classify" argument is required; mBeans!! below throws if it is missing.
        mBeans = requireArguments().getSerializable("classify") as ClassifyAudioEntry?
        mClassifyTitle = mBeans!!.name
        val datas = requireArguments().getSerializable("datas") as? List<AudioInfoEntry>
        // With more than one child, an "all" entry carrying the parent id goes first, e.g.
        // children 5 and 6 of category 3 become 3, 5, 6; the id check skips the insert when the
        // list already starts with the parent.
        if (mBeans!!.sonTypeVos != null && mBeans!!.sonTypeVos!!.size > 1 && mBeans!!.sonTypeVos!![0].id != mBeans!!.id) {
            val videoEntry = ClassifyChildAudioEntry()
            videoEntry.id = mBeans!!.id
            videoEntry.name = mContext.getString(R.string.text_all)
            mBeans!!.sonTypeVos!!.add(0, videoEntry)
        }
        // Preloaded items are used only while nothing is cached, and initData then shows them
        // without a request.
        if (mData.isEmpty() && datas.isNotNullOrEmpty()) {
            mData.addAll(datas!!)
        }
    }


    /**
     * Scrolls the checked tab to about a fifth of the screen width from the left edge (1080 px
     * wide gives a 240 px offset). It then empties the list and resets the page, so initData takes
     * its request path for the new typeId.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val childAt = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        binding.tabScrollView.smoothScrollTo(childAt.left - (getScreenWidth() / 4.5).toInt(), 0)
        typeId = checkedId
        if (mData.size > 0) {
            mData.clear()
        }
        mAdapter.notifyDataSetChanged()
        pageNum = 1
        initData()
    }

    /**
     * Opens the player for the tapped item's id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position) as AudioInfoEntry //获取数据
        AudioPlayActivity.startActivity(mContext, data.id, true)
        // The event label includes the category title read in onAttach.
        StatisticsAgent.businessType3("课堂-音频-音频列表-$mClassifyTitle-音频播放", data.id)
    }


    companion object {
        /**
         * Uses the same argument keys that onAttach reads; the item list is stored as
         * Serializable, so the list passed in must be serializable.
         */
        fun getInstance(classify: ClassifyAudioEntry, audioInfos: List<AudioInfoEntry>? = null): ClassAudioItemFragment {
            val fragment = ClassAudioItemFragment()
            val bundle = Bundle()
            bundle.putSerializable("classify", classify)
            if (null != audioInfos) {
                bundle.putSerializable("datas", audioInfos as Serializable)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
