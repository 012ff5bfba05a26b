/*
 * Shows one ranking list whose type comes from the "type" argument set by getInstance; it loads
 * through LecturerRankVM and renders in LecturerRankAdapter. initViews reads the type and assigns
 * mAdapter, which the data and attention observers use, and initData requests the first load. Row
 * taps open the lecturer's home page. Attention taps send a follow or unfollow request and record
 * the row in mPendingEntity, so that the matching observer can update that row's state and count
 * when the result arrives.
 */
package com.eldanex.finance.component.lecture.rank.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.lecture.rank.LecturerRankAdapter
import com.eldanex.finance.component.lecture.rank.LecturerRankVM
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.verticalList
import com.eldanex.module_common.utils.statics.ConvertUtils

/**
 * 描述：排行榜导师
 */
class LecturerRankFragment : BaseFrameFragment<CommonListLayoutBinding, LecturerRankVM>() {
    /**
     * Ranking type, read in initViews and passed to the adapter and to every dataList call.
     */
    private var mType = 0
    /**
     * Row of the pending attention tap. The follow and unfollow observers update this entry when
     * their result arrives.
     */
    private var mPendingEntity: LectureInfoEntry? = null

    companion object {
        /**
         * Stores the type in the arguments so it survives fragment recreation; the pager adapter
         * passes each title index.
         */
        fun getInstance(type: Int): LecturerRankFragment {
            val fragment = LecturerRankFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initViews; the list and attention observers call it, so they must not deliver
     * before initViews runs.
     */
    private lateinit var mAdapter: LecturerRankAdapter

    override val mViewModel: LecturerRankVM by viewModels()

    override fun initData() {
        super.initData()
        // Passes true for this load; pull-to-refresh passes false.
        mViewModel.dataList(mType, true)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        // Maps the view model's page states onto the state layout; any other state is ignored.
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
                else -> {
                }
            }
        }
        mViewModel.dataListLD.observe(this) {
            mAdapter.setList(it)
            // The first delivery turns pull-to-refresh on; later deliveries end the refresh that
            // requested them.
            if (isFirstLoad) {
                isFirstLoad = false
                binding.refreshLayout.setEnableRefresh(true)
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
        mViewModel.userFollowLD.observe(this) {
            // A result with no pending row is ignored; clearing the field first lets the next
            // attention tap through.
            val entity = mPendingEntity ?: return@observe
            mPendingEntity = null
            // Set back to true whatever the result.
            entity.enable = true
            if (it is HttpResult.Success) {
                entity.attention = 1
                // For example, a count of 12 becomes 13.
                entity.attentionCount = entity.attentionCount + 1
                // If a refresh has replaced the list in the meantime, the old row may be gone;
                // indexOf then gives -1 and nothing is redrawn.
                val position = mAdapter.data.indexOf(entity)
                if (position >= 0) mAdapter.notifyItemChanged(position)
                ToastUtil.showToast(R.string.text_attention_succ)
            } else if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            }
        }
        // Same flow as the follow observer, but it sets attention to 0 and lowers the count by
        // one.
        mViewModel.userUnFollowLD.observe(this) {
            val entity = mPendingEntity ?: return@observe
            mPendingEntity = null
            entity.enable = true
            if (it is HttpResult.Success) {
                entity.attention = 0
                entity.attentionCount = entity.attentionCount - 1
                val position = mAdapter.data.indexOf(entity)
                if (position >= 0) mAdapter.notifyItemChanged(position)
                ToastUtil.showToast(R.string.text_cancel_attention_succ)
            } else if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            }
        }
        // On an error, only a running refresh is ended; page states arrive through stateViewLD.
        mViewModel.errorLD.observe(this) {
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun initViews() {
        super.initViews()
        mType = requireArguments().getInt("type")
        // Retrying from the state layout reruns the first load.
        binding.stateLayout.setLoadingHandler { initData() }
        binding.rv.verticalList(mContext)
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.dataList(mType, false)
        }
        val adapter = LecturerRankAdapter(mContext, mType)
        // Registers the attention button so its taps reach the child click listener below rather
        // than the row listener.
        adapter.addChildClickViewIds(R.id.tv_attention)
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.data[position]
            // ggid 为 0 时改用登录名解析
            val ggid = if (entity.ggid != 0L) entity.ggid else ConvertUtils.parseStr2Long(entity.loginname)
            LectureHomeActivity.startActivity(mContext, ggid)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_attention -> {
                    // Only one attention request at a time: taps while one is pending are dropped,
                    // because the single field can track only one row.
                    if (mPendingEntity != null) return@setOnItemChildClickListener
                    val entity = adapter.data[position]
                    mPendingEntity = entity
                    // Attention 1 means already followed, so the tap unfollows; any other value
                    // follows.
                    if (entity.attention == 1) {
                        val ggid = if (entity.ggid != 0L) entity.ggid else ConvertUtils.parseStr2Long(entity.loginname)
                        mViewModel.userCancelFollowLecturer(ggid)
                    } else {
                        val ggid = if (entity.ggid != 0L) entity.ggid else ConvertUtils.parseStr2Long(entity.loginname)
                        mViewModel.userFollowLecturer(ggid)
                    }
                }
            }
        }
        mAdapter = adapter
        binding.rv.adapter = mAdapter
        // The list shows as loading until the view model's state or data arrives.
        binding.stateLayout.showLoading()
    }
}
