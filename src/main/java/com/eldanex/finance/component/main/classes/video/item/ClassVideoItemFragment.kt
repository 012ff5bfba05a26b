/*
 * Shows one video category as a paged grid, with an optional row of sub-category tabs above it.
 * The factory packs the category and optional preloaded videos into arguments, which onAttach
 * unpacks into mBeans and mData. initViews builds the tabs and adapter; initData then either shows
 * the cached mData or asks the view model for page one. The view model's LiveData feeds results
 * back: the first page replaces mData, later pages are appended by the adapter. Changing tabs
 * clears mData and restarts at page one for the chosen typeId.
 */
package com.eldanex.finance.component.main.classes.video.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.main.classes.video.entry.classy.ClassifyChildVideoEntry
import com.eldanex.finance.component.main.classes.video.entry.classy.ClassifyVideoEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.component.video.player.GGPlayerViewManager
import com.eldanex.finance.databinding.FragmentVideoItemBinding
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid
import com.eldanex.module_common.utils.extension.screenWidth
import java.io.Serializable

class ClassVideoItemFragment: BaseFrameFragment<FragmentVideoItemBinding, ClassVideoItemVM>(), RadioGroup.OnCheckedChangeListener, OnItemClickListener {
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override val mViewModel: ClassVideoItemVM by viewModels()

    /**
     * The category passed in arguments; its child list drives the tab row.
     */
    private var mBeans: ClassifyVideoEntry? = null
    private var mClassifyTitle: String? = null
    /**
     * Id sent as "typeId" in every request; set from the first tab or the category, then from the
     * checked tab's button id.
     */
    private var typeId: Int = 0
    /**
     * Preloaded or first-page videos; while it is non-empty, initData shows it instead of
     * fetching.
     */
    private val mData = mutableListOf<VideoInfoEntry>()
    private lateinit var mAdapter: ClassVideoItemAdapter
    /**
     * Current page for load-more; incremented before each load-more request and decremented on
     * error.
     */
    private var pageNum = 1
    /**
     * Also the full-page threshold: a result of 8 or more items enables load-more, fewer ends it.
     */
    private val pageSize = 8

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            mBeans = getSerializable("classify") as ClassifyVideoEntry
            mClassifyTitle = mBeans?.typeName
            // Inside this block typeId resolves to the category's own typeId, so the prepended
            // entry carries the parent id. The check against child[0] keeps a second onAttach from
            // adding it twice, and lists with one child get no entry.
            mBeans?.run {
                // Prepend an "all" entry that stands for the whole classify
                if (child != null && child!!.size > 1 && child!![0].typeId != typeId) {
                    val vo = ClassifyChildVideoEntry()
                    vo.typeId = typeId
                    vo.typeName = this@ClassVideoItemFragment.mContext.getString(R.string.text_all)
                    child!!.add(0, vo)
                }
            }
            // Preloaded videos are copied only when mData is still empty, so a reattach doesn't
            // duplicate them.
            getSerializable("datas")?.run {
                (this as? List<VideoInfoEntry>)?.run {
                    if (mData.isEmpty() && isNotNullOrEmpty()) {
                        mData.addAll(this)
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Tabs are built only when the category has children; otherwise the tab row is hidden and
        // the category's own id is used.
        if (mBeans != null && mBeans!!.child != null && mBeans!!.child!!.size > 0) {
            binding.tabScrollView.visibility = View.VISIBLE;
            binding.tabScrollView.removeAllViews()
            val radioGroup = RadioGroup(mContext)
            radioGroup.orientation = RadioGroup.HORIZONTAL
            radioGroup.gravity = Gravity.CENTER_VERTICAL
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT
            )
            binding.tabScrollView.addView(radioGroup, params)
            for (i in mBeans!!.child!!.indices) {
                val classifyChildVideoEntry = mBeans!!.child!![i]
                val button = RadioButton(mContext)
                val p = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                // Margins are in pixels: 40 before the first tab, 10 between the others.
                if (i == 0) {
                    p.setMargins(40, 0, 0, 0)
                } else {
                    p.setMargins(10, 0, 0, 0)
                }
                // The button id is the child's typeId, which onCheckedChanged receives as
                // checkedId.
                button.id = classifyChildVideoEntry.typeId
                button.text = classifyChildVideoEntry.typeName
                button.textSize = 14f
                button.gravity = Gravity.CENTER
                button.layoutParams = p
                button.setBackgroundResource(R.drawable.selector_indicator_back)
                button.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
                button.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_text_indicator))
                radioGroup.addView(button)
            }
            // The first tab is checked before the listener is set, so this selection fires no
            // reload; initData loads it instead.
            val rb: RadioButton = radioGroup.getChildAt(0) as RadioButton
            rb.isChecked = true
            typeId = mBeans!!.child!![0].typeId
            radioGroup.setOnCheckedChangeListener(this)
        } else {
            if (mBeans != null) {
                typeId = mBeans!!.typeId
                binding.tabScrollView.visibility = View.GONE
            }
        }

        // Retrying from the error or empty view reruns initData, which fetches again while mData
        // is empty.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.rv.run {
            makeGoodVideoGrid(mContext)
            mAdapter = ClassVideoItemAdapter(mContext)
            setAdapter(mAdapter)
            mAdapter.setOnItemClickListener(this@ClassVideoItemFragment)
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                pageNum++
                loadList()
            }
            mAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
            // Load-more stays off until a first page proves there may be more.
            mAdapter.loadMoreModule.isEnableLoadMore = false
        }
    }

    override fun initData() {
        super.initData()
        // Empty mData means a fresh load: page one is requested through the shared paramsMap,
        // overwriting its three keys.
        if (mData.size <= 0) {
            pageNum = 1
            BaseParamKt.paramsMap.run {
                this["typeId"] = typeId
                this["pagenum"] = 1
                this["pagesize"] = pageSize

                mViewModel.initData(this)
            }
        } else {
            mAdapter.setList(mData)
            binding.stateLayout.showContent()
            mAdapter.loadMoreModule.isEnableLoadMore = false
            // Cached data of 8 or more items allows further pages; fewer marks the end, e.g. 5
            // preloaded items show no footer.
            if (mData.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    override fun initObserve() {

        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        // First-page result replaces mData; an empty page calls loadMoreEnd because 0 < pageSize.
        mViewModel.initDataLD.observe(this) {
            if (mData.size >0) mData.clear()
            mData.addAll(it)
            mAdapter.setList(mData)

            mAdapter.loadMoreModule.isEnableLoadMore = false
            if (it.size >= pageSize) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }

        // Load-more results are appended straight to the adapter, not to mData; a short or empty
        // page ends paging.
        mViewModel.dataListLD.observe(this) {
            if (it != null && it.isNotNullOrEmpty()) {
                mAdapter.addData(it)
                if (it.size < pageSize) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        // Rolls pageNum back so the next load-more asks for the same page again.
        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.msg)
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    companion object {
        /**
         * rooms, when given, becomes the preloaded first page; the category itself must be
         * present, since onAttach casts it without a null check.
         */
        fun getInstance(classify: ClassifyVideoEntry, rooms: MutableList<VideoInfoEntry>? = null) = ClassVideoItemFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("classify", classify)
            rooms?.run {
                bundle.putSerializable("datas", this as Serializable)
            }

            arguments = bundle
        }
    }

    private fun loadList() {
        // Same keys as the first-page request, but with the current pageNum and routed to
        // dataList, whose result appends.
        BaseParamKt.paramsMap.run {
            this["typeId"] = typeId
            this["pagenum"] = pageNum
            this["pagesize"] = pageSize

            mViewModel.dataList(this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any playing video is stopped before the list it belongs to is cleared.
        GGPlayerViewManager.releaseVideoPlayer()
        typeId = checkedId
        val tmpRb = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        // Scrolls so the chosen tab sits about screenWidth/4.5 from the left edge, e.g. on a 1080
        // px screen a tab at left 600 scrolls to 360.
        binding.tabScrollView.smoothScrollTo(tmpRb.left - (screenWidth/4.5).toInt(), 0)

        // Clearing mData makes the following initData fetch page one for the new typeId instead of
        // showing the old list.
        if (mData.size >0) mData.clear()
        mAdapter.notifyDataSetChanged()

        pageNum = 1
        initData()
    }

    override fun onDestroy() {
        // The player is released before the fragment is torn down.
        GGPlayerViewManager.releaseVideoPlayer()
        super.onDestroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item from the adapter's data, which includes pages appended by load-more.
        val entry = adapter.data[position] as VideoInfoEntry
        NewVideoPlayActivity.startActivityWithInfo(mContext, entry)
    }
}
