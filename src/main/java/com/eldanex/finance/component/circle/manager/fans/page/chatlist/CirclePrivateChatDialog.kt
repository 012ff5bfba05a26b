/*
 * Shows one user's chat log in a circle as a paged list in a fixed-size dialog. initData runs on
 * every onStart and on the loading view's retry; it clears the list and fetches page 1. The
 * adapter's load-more listener then calls loadMore for each later page. Both methods share pageNum
 * and pageSize and report results to the adapter and the loading view.
 */
package com.eldanex.finance.component.circle.manager.fans.page.chatlist

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.databinding.DialogCirclePrivateChatBinding
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.ui.dialog.BaseDialogFragment
import com.eldanex.module_common.utils.extension.getResDimenPx

class CirclePrivateChatDialog(private val circleId:Long, private val uid:Long) : BaseDialogFragment<DialogCirclePrivateChatBinding>() {

    private val pageSize=20
    private lateinit var mAdapter: CirclePrivateChatAdapter
    /**
     * 1-based page index; initData resets it, loadMore advances it, and a failed load rolls it
     * back.
     */
    private var pageNum=1

    init {
        setWidth(getResDimenPx(R.dimen.dp_345))
        setHeight(getResDimenPx(R.dimen.dp_395))
        setAnimations(R.style.CenterScaleAnim)
    }


    override fun initViewBinding(): DialogCirclePrivateChatBinding {
        return DialogCirclePrivateChatBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the list is fetched again from page 1 rather than
        // kept.
        initData()
    }

    override fun initView() {
        super.initView()
        binding.btnClose.setOnClickListener { dismiss() }
        mAdapter= CirclePrivateChatAdapter()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }

        binding.recyclerView.layoutManager= LinearLayoutManager(context)
        binding.recyclerView.adapter=mAdapter
        mAdapter.loadMoreModule.loadMoreView=LoadMoreFooterView()

        binding.loadingView.setLoadingHandler {
            initData()
        }
    }

    fun initData(){
        binding.loadingView.showLoading()
        // Old rows are cleared before the request so a reload never shows earlier pages alongside
        // the new first page.
        mAdapter.setList(null)
        launchHttpOnMain(lifecycleScope,{
            pageNum=1
            val params=BaseParamKt.paramsMap
            params["circleId"]=circleId
            params["uid"]=uid
            params["pageNum"]=pageNum
            params["pageSize"]=pageSize
            val dataList=CircleRepository.getRoomChatLog(params)
            if (dataList.isNullOrEmpty()){
                binding.loadingView.showEmpty()
            }else{
                mAdapter.setList(dataList)
                // load more only when a full page came back
                mAdapter.loadMoreModule.isEnableLoadMore=false
                // With pageSize 20, a page of 20 rows turns paging on, while 19 rows leave it off
                // because no further page is expected.
                if (dataList.size>=pageSize){
                    mAdapter.loadMoreModule.isEnableLoadMore=true
                }
                binding.loadingView.showContent()
            }
        },{
            binding.loadingView.showError()
        })
    }

    fun loadMore(){
        launchHttpOnMain(lifecycleScope,{
            // Incremented before building params so the request asks for the next page; after page
            // 1 this sends pageNum 2.
            pageNum++
            val params=BaseParamKt.paramsMap
            params["circleId"]=circleId
            params["uid"]=uid
            params["pageNum"]=pageNum
            params["pageSize"]=pageSize
            var datalist=CircleRepository.getRoomChatLog(params)
            if (datalist.isNullOrEmpty()){
                mAdapter.loadMoreModule.loadMoreEnd()
            }else{
                mAdapter.addData(datalist)
                // A short page (under 20 rows) ends paging; a full page lets the footer ask for
                // another.
                if (datalist.size<pageSize){
                    mAdapter.loadMoreModule.loadMoreEnd()
                }else{
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                binding.loadingView.showContent()
            }
        },{
            // Undoes the increment so the retry offered after loadMoreFail requests the same page
            // again.
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        })
    }
}
