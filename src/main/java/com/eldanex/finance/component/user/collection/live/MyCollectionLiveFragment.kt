/*
 * Shows the user's collected live rooms as a list, with recommended circles attached below them,
 * and lets the user open or un-collect a room. The initial load, the pull-to-refresh, the reload
 * after an un-collect and the reload on event code 2 all request page 1 of size 50 through the
 * view model. The view model answers on LiveData that the fragment observes. Each answer clears
 * the shared mList and rebuilds it from scratch before handing it to MyCollectionAdapter. Clicks
 * are routed by adapter view type, and each view type is cast to a fixed entry class.
 */
package com.eldanex.finance.component.user.collection.live

import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.user.collection.MyCollectionActivity
import com.eldanex.finance.component.user.collection.MyCollectionAdapter
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.room.EventTracker
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.viewtype.entry.CircleEmptyEntry
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.verticalList

/**
 * desc   :我的收藏 - 直播
 */
class MyCollectionLiveFragment : BaseFrameFragment<CommonListLayoutBinding, MyCollectionLiveVM>() {


    /**
     * Created inside initViews and only attached to rv after all of its listeners are registered,
     * so the observers must not run before initViews has finished.
     */
    private lateinit var mAdapter: MyCollectionAdapter

    override val mViewModel: MyCollectionLiveVM by viewModels()

    /**
     * Scratch list reused by both result observers; it is cleared at the start of every rebuild,
     * so it never mixes the contents of two responses.
     */
    private val mList = arrayListOf<MultiItemEntity>()

    private val pageSize: Int = 50
    /**
     * Never incremented anywhere here; every request resets it to 1, so only the first 50 entries
     * are ever fetched.
     */
    private var pageNum: Int = 1;

    override fun initViews() {
        super.initViews()

        binding.run {
            stateLayout.run {
                setEmptyString(getString(R.string.collection_empty))
                setEmptyHandleString(getString(R.string.text_go_check))
                setEmptyImg(R.drawable.img_empty_collection)
                setEmptyHandler {
                    // The cast assumes the fragment is hosted by MyCollectionActivity and throws
                    // ClassCastException in any other host.
                    val activity = context as MyCollectionActivity
                    activity.goHomeLive("直播")
                }
                setLoadingHandler {
                    initData()
                }
            }

            binding.refreshLayout.setOnRefreshListener {
                dataList()
            }
            binding.rv.verticalList(mContext).run {
                mAdapter = MyCollectionAdapter(mContext).apply {
                    // The library dispatches child clicks only for registered view ids; without
                    // this line the setOnItemChildClickListener below would never fire for
                    // tv_empty_handle.
                    addChildClickViewIds(R.id.tv_empty_handle)

                    setOnItemClickListener { adapter, view, position ->

                        when (adapter.getItemViewType(position)) {
                            11 -> {
                                // The cast depends on the adapter mapping view type 11 to
                                // LiveRoomEntry (and 70 to CircleInfoEntry below); changing that
                                // mapping breaks these branches at runtime.
                                val data = this.data[position]
                                (data as LiveRoomEntry).apply {
                                    val params = "我的-我的收藏-直播-直播间"
                                    StatisticsAgent.businessType3(params, roomid.toLong())
                                    ActivityDispatch.startLiveRoom(mContext, roomid)
                                    EventTracker.track("收藏", roomid)
                                }
                            }

                            70 -> {
                                val data = this.data[position]
                                (data as CircleInfoEntry).apply {
                                    CircleDetailActivity.startActivity(mContext, id)
                                }
                            }

                        }

                    }
                    setOnItemChildClickListener { adapter, view, position ->
                        when (adapter.getItemViewType(position)) {

                            74 -> {
                                when (view.id) {
                                    R.id.tv_empty_handle -> {
                                        (mContext as MyCollectionActivity).goHomeLive("直播")
                                    }
                                }
                            }
                        }
                    }

                    // Returns true only for type-11 rows, so the long press is consumed there;
                    // every other row returns false and the event falls through to normal
                    // handling.
                    setOnItemLongClickListener { adapter, view, position ->
                        when (adapter.getItemViewType(position)) {
                            11 -> {
                                val data = this.data[position]
                                (data as LiveRoomEntry).run {
                                    FinanceDialog.Builder(mContext)
                                        .setMessage("确定取消收藏该直播间吗?")
                                        .setPositiveButton("确定") { _, _ ->
                                            mViewModel.cancelCollectionRoom(roomid)
                                        }
                                        .setNegativeButton("取消")
                                        .show()
                                    true
                                }

                            }
                            else -> false
                        }
                    }
                }
            }

            rv.run {
                setAdapter(mAdapter)
            }
            // The loading state is shown after the adapter is attached, so whatever reload the
            // state layout starts can fill an adapter that is already wired.
            stateLayout.showLoading()
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Called from the state layout's loading handler, after a successful un-collect and on event
     * code 2; the result comes back on initListLD.
     */
    override fun initData() {
        // 初始化获取数据
        pageNum = 1
        // paramsMap is filled in place and both keys are overwritten on every call, so repeated
        // calls always send pagenum 1 and pagesize 50.
        paramsMap.apply {
            put("pagenum", pageNum)
            put("pagesize", pageSize)
        }.also {
            mViewModel.initList(it)
        }
    }

    // 刷新时获取数据
    private fun dataList() {
        pageNum = 1
        paramsMap.apply {
            put("pagenum", pageNum)
            put("pagesize", pageSize)
        }.also {
            mViewModel.dataList(it)
        }
    }


    override fun initObserve() {
        super.initObserve()
        mViewModel.apply {
            stateViewLD.observe(
                this@MyCollectionLiveFragment
            ) {
                when (it) {
                    is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                    is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                    is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                    is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                }
            }
            // Example: with 3 rooms and 2 related circles the list holds 3 rooms, 1 title and 2
            // circles, 6 items in all. With no rooms and 4 circles it holds the empty entry, 1
            // title and 4 circles, also 6. With neither, setList is not called and the adapter
            // keeps its previous rows.
            initListLD.observe(this@MyCollectionLiveFragment) {
                mList.clear()
                it.list.run {
                    if (!isNullOrEmpty()) {
                        mList.addAll(it.list!!)
                        // 收藏的直播，是否有相关的推荐圈子
                        it.favRecommendCircles.run {
                            if (!isNullOrEmpty()) {
                                mList.add(TitleEntry("与您收藏的直播间相关圈子"))
                                mList.addAll(it.favRecommendCircles!!)
                            }
                        }
                        mAdapter.setList(mList)
                    } else {
                        //无数据 只展示 CircleEmptyEntry 与推荐圈子
                        it.favRecommendCircles.run {
                            if (!isNullOrEmpty()) {
                                mList.add(CircleEmptyEntry())
                                mList.add(TitleEntry("为您推荐-最受欢迎的圈子"))
                                mList.addAll(it.favRecommendCircles!!)
                                mAdapter.setList(mList)
                            }
                        }
                    }
                }
                // Runs after every initial-load result, whether or not anything was shown, so
                // pull-to-refresh is enabled once a first answer has arrived.
                binding.refreshLayout.setEnableRefresh(true)
            }


            // Builds the list with the same rules as initListLD, but wraps it in HttpResult. On
            // Failure only the spinner is stopped, so the rows already on screen stay unchanged.
            dataList.observe(this@MyCollectionLiveFragment) {
                when (it) {
                    is HttpResult.Failure -> {
                        binding.refreshLayout.finishRefresh()
                    }
                    is HttpResult.Success -> {
                        val data = it.data
                        mList.clear()
                        data.list.run {
                            if (!isNullOrEmpty()) {
                                mList.addAll(data.list!!)
                                // 收藏的直播，是否有相关的推荐圈子
                                data.favRecommendCircles.run {
                                    if (!isNullOrEmpty()) {

                                        mList.add(TitleEntry("与您收藏的直播间相关圈子"))
                                        mList.addAll(data.favRecommendCircles!!)
                                    }

                                }
                                mAdapter.setList(mList)
                            } else {
                                //无数据 只展示 CircleEmptyEntry 与推荐圈子
                                data.favRecommendCircles.run {
                                    if (!isNullOrEmpty()) {
                                        mList.add(CircleEmptyEntry())
                                        mList.add(TitleEntry("为您推荐-最受欢迎的圈子"))
                                        mList.addAll(data.favRecommendCircles!!)
                                        mAdapter.setList(mList)
                                    }
                                }
                            }
                        }
                        // Reached on success even when both lists were empty; without it the
                        // refresh header would keep spinning.
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
            cancelStateLD.observe(this@MyCollectionLiveFragment) {
                when (it) {
                    is HttpResult.Success -> {
                        ToastUtil.showToast(R.string.text_cancel_collection_succ)
                        // Reloads the whole first page rather than removing the single row, so the
                        // recommended circles are rebuilt as well.
                        initData()
                    }
                    is HttpResult.Failure -> {
                        ToastUtil.showToast(it.reason)
                    }
                }
            }
        }
    }

    /**
     * Returning true makes the base class deliver events to receiveEvent; with false the code-2
     * reload below would never run.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }


    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            // Any event with code 2 triggers a full reload from page 1; all other codes are left
            // to the base class.
            2 -> {
                initData()
            }
        }
    }

}
