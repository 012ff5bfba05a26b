/*
 * Shows a circle's fans as a two-level list: one expandable node per group, with that group's
 * members as children. initData, pull-to-refresh and the load-more button each write circleId,
 * pageNum and pageSize into the shared BaseParamKt.paramsMap and call a different view-model
 * request. initObserve routes each reply to a matching step: the initial and refresh lists are
 * rebuilt by getEntity, and load-more pages are appended to the first node. The isCanLoadMore flag
 * records whether the last page was full, and it decides whether the load-more button shows, both
 * after loads and when the adapter reports a group opening. Bus events can reload the list or
 * patch one member's remark.
 */
package com.eldanex.finance.component.circle.manager.fans.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.node.BaseNode
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.circle.manager.fans.list.adapter.CircleFansNodeAdapter
import com.eldanex.finance.component.circle.manager.fans.list.adapter.DefaultGroupState
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleFirstNodeEntry
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleSecondNodeEntry
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.finance.component.circle.manager.group.CircleMoveGroupActivity
import com.eldanex.finance.component.circle.manager.search.circle.CircleSearchFansInCircleActivity
import com.eldanex.finance.databinding.FragmentCircleFansBinding
import com.eldanex.finance.databinding.HeaderCircleFansBinding
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import com.eldanex.module_common.utils.extension.visible
import org.greenrobot.eventbus.EventBus

class CircleFansFragment : BaseFrameFragment<FragmentCircleFansBinding, CircleFansVM>(),
    View.OnClickListener {

    private var circleId: Long = 0
    override val mViewModel: CircleFansVM by viewModels()
    private lateinit var mAdapter: CircleFansNodeAdapter
    /**
     * One-based page index; load-more raises it, and the error observer lowers it again when the
     * request fails.
     */
    private var pageNum = 1
    /**
     * Serves both as the page size sent with each request and as the "maybe more" threshold: a
     * page with 200 or more entries keeps load-more available.
     */
    private val groupSize = 200
    /**
     * Group list from the latest init or refresh reply; the manage-group button does nothing while
     * this is null or empty.
     */
    private var groupType: List<GroupType>? = null
    /**
     * Adapter index of the node whose remark an event 55 should update; -1 means none, and
     * onResume resets it to -1.
     */
    var clickPosition: Int = 0

    companion object {
        /**
         * @param circleId 圈id
         * @param role     角色id
         */
        fun getInstance(circleId: Long, role: Byte): CircleFansFragment {
            val fragment = CircleFansFragment()
            val args = Bundle()
            args.putLong("circleId", circleId)
            args.putByte("role", role)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        circleId = requireArguments().getLong("circleId")
        requireArguments().getByte("role")
    }

    override fun initViews() {
        super.initViews()
        // A refresh restarts at page 1 and uses refreshList, so its reply replaces the whole list
        // and does not append to it.
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            with(BaseParamKt.paramsMap) {
                put("circleId", circleId)
                put("pageNum", pageNum)
                put("pageSize", groupSize)
                mViewModel.refreshList(this)
            }
        }

        binding.rv.verticalList(mContext)

        mAdapter =
            CircleFansNodeAdapter(this, circleId, object : DefaultGroupState {
                // Runs when a group is opened or closed. Opening shows the load-more button only
                // if the last page was full, and closing always hides it.
                override fun isOpen(isOpenGroup: Boolean) {
                    if (isOpenGroup) {
                        if (isCanLoadMore) {
                            binding.ivRefresh.visible()
                        }
                    } else {
                        binding.ivRefresh.gone()
                    }
                }
            })

        binding.rv.setFocusableInTouchMode(true)

        binding.rv.adapter = mAdapter

        binding.ivRefresh.setOnClickListener(this)

        // The header carries the search and manage-group buttons, and both are handled in onClick.
        val headerBinding = HeaderCircleFansBinding.inflate(AppUtil.inflater)
        headerBinding.tvGoSearch.setOnClickListener(this)
        headerBinding.ivManagerGroup.setOnClickListener(this)
        mAdapter.addHeaderView(headerBinding.root)
        binding.stateLayout.setEmptyString("一个粉丝都没有……")
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_circle_no_fans)

        binding.stateLayout.setLoadingHandler { initData() }
        binding.stateLayout.showLoading()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_go_search -> CircleSearchFansInCircleActivity.startActivity(
                mContext,
                circleId
            )

            R.id.iv_manager_group -> if (groupType.isNotNullOrEmpty()) {
                CircleMoveGroupActivity.startActivity(mContext, groupType, circleId)
            }

            // Load more: advance to the next page and request it. If the request fails, errorLD
            // steps pageNum back so the same page is retried.
            R.id.iv_refresh -> {
                pageNum++
                loadList()
            }

            else -> {}
        }
    }

    /**
     * True when the last page for group 0, or the last appended page, held at least groupSize
     * entries.
     */
    private var isCanLoadMore = false

    override fun onResume() {
        super.onResume()
        clickPosition = -1
    }

    /**
     * Builds one first-level node per group, in groupType order, taking the children from
     * groupTypeInfo by group id. A missing or empty entry gives a node with no children and an
     * online count of 0. Otherwise, online counts the children whose onLine is 1: for example, 5
     * members with 3 online give 3.
     */
    private fun getEntity(
        groupType: List<GroupType>,
        groupTypeInfo: Map<Long, List<CircleSecondNodeEntry>>
    ): MutableList<BaseNode> {
        val list: MutableList<BaseNode> = ArrayList()
        for (type in groupType) {
            val tmp = groupTypeInfo[type.id]
            if (tmp.isNotNullOrEmpty()) {
                // Only group id 0 sets the load-more state: 200 members shows the button, while
                // 150 hides it.
                if (type.id == 0L) {
                    if (tmp!!.size >= groupSize) {
                        isCanLoadMore = true
                        binding.ivRefresh.visible()
                    } else {
                        isCanLoadMore = false
                        binding.ivRefresh.gone()
                    }
                }
                var online = 0L
                for (second in tmp!!) {
                    if (second.onLine == 1) {
                        online++
                    }
                }
                val childNode: MutableList<BaseNode> = ArrayList()
                childNode.addAll(tmp)
                list.add(
                    CircleFirstNodeEntry(
                        childNode,
                        type.groupName!!,
                        type.id,
                        type.groupNum,
                        online,
                    )
                )
            } else {
                val childNode: MutableList<BaseNode> = ArrayList()
                list.add(
                    CircleFirstNodeEntry(
                        childNode,
                        type.groupName!!,
                        type.id,
                        type.groupNum,
                        0,
                    )
                )
            }
        }
        return list
    }

    private fun loadList() {
        with(BaseParamKt.paramsMap) {
            put("circleId", circleId)
            put("pageNum", pageNum)
            put("pageSize", groupSize)
            mViewModel.dataList(this)
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showEmpty()
                }

                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }

                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }

                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
            }
        }
        // The initial load expects both the group list and the member map to be non-null.
        // Pull-to-refresh is enabled only after this first list arrives.
        mViewModel.getInitListLD().observe(this) { pair ->
            groupType = pair.first
            val entity = getEntity(pair.first!!, pair.second!!)
            mAdapter.setList(entity)
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.getRefreshListLD().observe(this) { pair ->
            if (pair.first.isNotNullOrEmpty() && pair.second != null) {
                groupType = pair.first
                val entity = getEntity(pair.first!!, pair.second!!)
                mAdapter.setList(entity)
            }
            binding.refreshLayout.finishRefresh()
        }
        // A load-more page is attached to the node at adapter.data[0] and its online members are
        // added to that node's count. nodeAddData inserts at childNode.size, which places the new
        // members after the existing children. If that node has no children, its count still grows
        // but no members are added.
        mViewModel.getDataListLD().observe(this) {
            if (it.isNotNullOrEmpty()) {
                val parentNode = mAdapter.data[0]
                val targetNode = parentNode as CircleFirstNodeEntry
                var online = 0
                for (second in it) {
                    if (second.onLine == 1) {
                        online++
                    }
                }
                targetNode.onlineNum += online
                val childNode = targetNode.childNode
                if (childNode.isNotNullOrEmpty()) {
                    mAdapter.nodeAddData(parentNode, childNode.size, it)
                }
                // A full page, for example 200 entries, keeps the button. A short page, for
                // example 37 entries, shows a toast saying the group is fully loaded and hides the
                // button.
                if (it.size >= groupSize) {
                    isCanLoadMore = true
                    binding.ivRefresh.visible()
                } else {
                    isCanLoadMore = false
                    ToastUtil.showToast("已经加载完该组所有成员")
                    binding.ivRefresh.gone()
                }
            }

        }
        // A failure on page 1 only stops the refresh indicator. On later pages, pageNum is stepped
        // back: a failing page 3 returns to 2, so the next tap asks for 3 again.
        mViewModel.errorLD.observe(this) {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else pageNum--
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun receiveEvent(event: Event<*>) {
        // Code 54 reloads everything from page 1. Code 55 carries a String remark, which is
        // applied only if clickPosition is set, within range and points at a member node.
        if (event.code == 54) {
            initData()
        } else if (event.code == 55) {
            val data = event.data as String
            if (-1 != clickPosition) {
                if (mAdapter.data.size > clickPosition) {
                    val node: BaseNode = mAdapter.data[clickPosition]
                    if (node is CircleSecondNodeEntry) {
                        node.remarkName = data
                        // The whole list is redrawn, because only the node object changed and no
                        // position-specific notify is used.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Restarts at page 1 and requests the full grouped list through initList.
     */
    override fun initData() {
        super.initData()
        pageNum = 1
        with(BaseParamKt.paramsMap) {
            put("circleId", circleId)
            put("pageNum", pageNum)
            put("pageSize", groupSize)
            mViewModel.initList(this)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 100 with a non-empty "content" extra posts an Event
        // with code 50 on the default EventBus.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data?.getStringExtra("content").isNotNullOrEmpty()) {
                EventBus.getDefault().post(Event<Any>(50))
            }
        }
    }
}
