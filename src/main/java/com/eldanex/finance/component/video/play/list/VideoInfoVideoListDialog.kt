/*
 * Shows a bottom sheet that lists videos. The list is either an album's play list (videoSource 1)
 * or a lecture's review list, fetched page by page from ApRepository. initView sets the title,
 * sizes the loading layout and wires the adapter. onStart calls initList, which resets to page 1
 * and replaces the list; the adapter's load-more listener then bumps pageNum and calls dataList to
 * append. Load-more stays off until a first page returns at least pageSize items.
 */
package com.eldanex.finance.component.video.play.list

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.video.play.VideoPlayActivity
import com.eldanex.finance.databinding.DialogVideoBottomsheetBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.widget.LoadMoreFooterView
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.ui.dialog.bottom.BaseBottomSheetDialogFragment
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.screenHeight

/**
 * What to list travels in the arguments, so the dialog that Android recreates (on a rotation, say)
 * lists the same videos.
 */
class VideoInfoVideoListDialog() : BaseBottomSheetDialogFragment<DialogVideoBottomsheetBinding>() {

    /**
     * Keys written here must match those read by the getters below. albumId defaults to 0L so
     * callers building a lecture list can omit it.
     */
    constructor(videoSource: Int, albumId: Long = 0L, LectureGgid: Long, isSub: Boolean) : this() {
        arguments = Bundle().apply {
            putInt("videoSource", videoSource)
            putLong("albumId", albumId)
            putLong("LectureGgid", LectureGgid)
            putBoolean("isSub", isSub)
        }
    }

    /**
     * Each getter reads the arguments anew. On an instance made with only the no-arg constructor,
     * requireArguments throws.
     */
    private val videoSource: Int get() = requireArguments().getInt("videoSource")
    private val albumId: Long get() = requireArguments().getLong("albumId")
    private val LectureGgid: Long get() = requireArguments().getLong("LectureGgid")
    private val isSub: Boolean get() = requireArguments().getBoolean("isSub")

    init {
        // Caps the sheet at 70% of the screen; a 2000px-tall screen gives 1400.
        maxHeight = (screenHeight * 0.7).toInt()
    }

    override fun initViewBinding(): DialogVideoBottomsheetBinding {
        return DialogVideoBottomsheetBinding.inflate(layoutInflater)
    }

    private lateinit var mAdapter: VideoInfoVideoListAdapter
    private val pageSize = 10
    private var pageNum = 1

    override fun initView(view: View) {

        if (videoSource == 1) {
            binding.tvTitle.text = "播放列表"
        } else {
            binding.tvTitle.text = "回看列表"
        }

        binding.loadingLayout.setLoadingHandler {
            initList()
        }
        // The loading layout gets the same fixed height, so its empty and error states fill the
        // sheet.
        val h = (screenHeight * 0.7).toInt()
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h)
        binding.loadingLayout.layoutParams = params
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        mAdapter = VideoInfoVideoListAdapter(requireContext(), isSub).apply {
            loadMoreModule.loadMoreView = LoadMoreFooterView()
            loadMoreModule.setOnLoadMoreListener {
                // pageNum advances before the request. dataList's failure callback steps it back,
                // so a retry asks for the same page.
                pageNum++
                dataList()
            }
            // Stays off until initList receives a full first page.
            loadMoreModule.isEnableLoadMore = false
            setOnItemClickListener { _, _, position ->
                val entry = data[position]

                // For a model other than 0 or 1, a non-sub user gets the host's confirm dialog
                // instead of playback. This cast requires the host activity to be
                // VideoPlayActivity.
                if (entry.model != 0 && entry.model != 1) {
                    if (!isSub) {
                        (requireActivity() as VideoPlayActivity).showConfirmDialog()
                    } else {
                        VideoPlayActivity.startActivity(requireContext(), entry.vid)
                    }
                } else {
                    VideoPlayActivity.startActivity(requireContext(), entry.vid)
                }
                // The sheet closes after every branch.
                dismiss()
            }
        }
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            adapter = mAdapter

        }
    }

    private fun initList() {
        // Each reload starts again from the first page.
        pageNum = 1
        launchHttpOnMain(lifecycleScope, {

            // Request entries are put into the map from BaseParamKt.paramsMap before it is passed
            // to the repository.
            val paramsMap = BaseParamKt.paramsMap
            val list = if (videoSource == 1) {
                paramsMap["albumId"] = albumId
                paramsMap["pagenum"] = pageNum
                paramsMap["pagesize"] = pageSize
                ApRepository.videoAlbumPlayList(paramsMap)
            } else {
                paramsMap["ggid"] = LectureGgid
                paramsMap["pagenum"] = pageNum
                paramsMap["pagesize"] = pageSize
                ApRepository.lectureReviewVideoList(paramsMap)
            }

            if (list.isNotNullOrEmpty()) {
                mAdapter.setList(list)
                // Load-more is cleared, then re-enabled only for a full page. Ten items means more
                // may exist; seven means none.
                mAdapter.loadMoreModule.isEnableLoadMore = false
                if (list!!.size >= pageSize) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                }
                binding.loadingLayout.showContent()
            } else {
                binding.loadingLayout.showEmpty()
            }
        },{
            // The loading handler set in initView retries via initList.
            binding.loadingLayout.showError()
        })
    }

    private fun dataList() {
        launchHttpOnMain(lifecycleScope, {
            val paramsMap = BaseParamKt.paramsMap
            val list = if (videoSource == 1) {
                paramsMap["albumId"] = albumId
                paramsMap["pagenum"] = pageNum
                paramsMap["pagesize"] = pageSize
                ApRepository.videoAlbumPlayList(paramsMap)
            } else {
                paramsMap["ggid"] = LectureGgid
                paramsMap["pagenum"] = pageNum
                paramsMap["pagesize"] = pageSize
                ApRepository.lectureReviewVideoList(paramsMap)
            }

            if (list.isNotNullOrEmpty()) {
                mAdapter.addData(list!!)
                // A full page keeps load-more open. A short or empty page calls loadMoreEnd, which
                // stops further requests.
                if (list.size >= pageSize) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }, {
            // Undoes the increment made in the load-more listener.
            pageNum--
            mAdapter.loadMoreModule.loadMoreFail()
        })
    }


    override fun onStart() {
        super.onStart()
        // The list reloads from page 1 every time the dialog starts, including on return from the
        // background.
        initList()
    }

}
