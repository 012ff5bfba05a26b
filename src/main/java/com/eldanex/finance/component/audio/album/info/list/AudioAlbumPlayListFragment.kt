/*
 * Shows one album's audio tracks as a list headed by a play-all and sort row, and opens the player
 * or a subscribe prompt when a track is chosen. getInstance packs the album id, subscription flag,
 * sale status and sort order into the arguments, and onAttach reads them back. initData asks the
 * view model to load the tracks. The initDataLD observer tags each track, marks the one
 * AudioPlayerManager is playing, sorts the tracks and hands them to the adapter behind a
 * PlayAllTagEntry. While the view exists, the manager's playingInfoChange callback routes to
 * setPlayAudio, and onDestroyView clears it.
 */
package com.eldanex.finance.component.audio.album.info.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.entry.AudioInfoComparator
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.audio.player.AudioPlayerManager
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.verticalList

/**
 * 音频专辑--播放列表
 */
class AudioAlbumPlayListFragment : BaseFrameFragment<CommonListLayoutBinding, AudioAlbumPlayListVM>() {

    override val mViewModel: AudioAlbumPlayListVM by viewModels()

    private var mAlbumId = 0L
    /**
     * Passed to both AudioInfoComparator and PlayAllTagEntry, and kept equal to the tag entry's
     * flag whenever the sort icon is toggled.
     */
    private var sortType = false

    private var isSub = 0 // 是否订阅 1 订阅 0 没订阅
    private var saleStatus = 0
    private var mAdapter: AudioAlbumPlayListAdapter? = null
    /**
     * Backing list that is handed to the adapter; it is reused, being cleared and refilled on each
     * load or re-sort rather than replaced.
     */
    private val mList = arrayListOf<MultiItemEntity>()
    private var mDialog: FinanceDialog? = null

    companion object {
        /**
         * The bundle keys must match the ones onAttach reads back, or those fields fall back to
         * the Bundle defaults.
         */
        fun getInstance(albumId: Long, isSub: Int, saleStatus: Int, sortType: Boolean): AudioAlbumPlayListFragment {
            val fragment = AudioAlbumPlayListFragment()
            val bundle = Bundle()
            bundle.putLong("albumId", albumId)
            bundle.putInt("isSub", isSub)
            bundle.putInt("saleStatus", saleStatus)
            bundle.putBoolean("sortType", sortType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.initData(mAlbumId)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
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

        // Requires initViews to have created mAdapter first, because the last step dereferences it
        // with !!.
        mViewModel.initDataLD.observe(this) { list ->
            list.forEach {
                // Setting view type 64 is what lets the click handlers and setPlayAudio pick these
                // items out of the adapter data and cast them to AudioInfoEntry.
                it.viewType = 64
            }
            if (mList.isNotEmpty()) mList.clear()
            // Only the first entry equal to the manager's current audio gets state 1; if nothing
            // is playing, every state is left as loaded.
            AudioPlayerManager.playAudio?.let { audio ->
                for (entry in list) {
                    if (audio == entry) {
                        entry.state = 1
                        break
                    }
                }
            }

            list.sortWith(AudioInfoComparator(sortType))
            // The header row is always placed first, so the tracks start at adapter position 1.
            val playAll = PlayAllTagEntry(sortType)
            mList.add(playAll)
            mList.addAll(list)
            mAdapter!!.setList(mList)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler {
            initData() // 重试
        }
        binding.rv.verticalList(mContext)
        mAdapter = AudioAlbumPlayListAdapter(isSub == 1)
        // Child clicks on these two views reach setOnItemChildClickListener only because they are
        // registered here.
        mAdapter!!.addChildClickViewIds(R.id.tv_play_all, R.id.iv_sort)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val type = adapter.getItemViewType(position)
            if (type == 64) {
                val multiItem = adapter.data[position] as MultiItemEntity
                setItemHand(multiItem, position)
            }
        }

        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val type = adapter.getItemViewType(position)
            // Only the row with view type 65 is handled, and it is cast to PlayAllTagEntry.
            if (type != 65) return@setOnItemChildClickListener
            val tagEntity = adapter.data[position] as PlayAllTagEntry
            when (view.id) {
                R.id.tv_play_all -> {
                    var itemEntity: AudioInfoEntry? = null
                    // Takes the first track in the current adapter order, so play-all starts from
                    // the top of whichever sort is shown.
                    for (entry in mAdapter!!.data) {
                        if (entry.itemType == 64) {
                            itemEntity = entry as AudioInfoEntry
                            break
                        }
                    }
                    if (itemEntity != null) {
                        // The same access rule as setItemHand uses: a subscriber, or a track whose
                        // audioModel is 1 or 3, goes to the player, and anything else shows the
                        // dialog.
                        if (isSub == 1 || itemEntity.audioModel == 1 || itemEntity.audioModel == 3) {
                            AudioPlayActivity.startActivity(mContext, itemEntity.id, sortType)
                        } else {
                            //未订阅
                            showConfirmDialog()
                        }
                    }

                }
                R.id.iv_sort -> {
                    // The header entry's flag is flipped first and then copied into the field, so
                    // later loads and player launches use the new order.
                    tagEntity.sortType = !tagEntity.sortType
                    sortType = tagEntity.sortType
                    val audioList = arrayListOf<AudioInfoEntry>()
                    mAdapter!!.data.forEach {
                        if (it.itemType == 64) {
                            audioList.add(it as AudioInfoEntry)
                        }
                    }
                    // With no tracks present the list is left untouched, and the toggled flag only
                    // shows on the next load.
                    if (audioList.isNotEmpty()) {
                        audioList.sortWith(AudioInfoComparator(sortType))
                        mList.clear()
                        mList.add(PlayAllTagEntry(sortType))
                        mList.addAll(audioList)
                        mAdapter!!.setList(mList)
                    }
                }
            }
        }
        binding.rv.adapter = mAdapter
        // Shown until the view model's state LiveData switches the layout to content, empty or
        // error.
        binding.stateLayout.showLoading()
        binding.refreshLayout.setOnRefreshListener {
            initData()
        } // 下拉刷新
        // This is a single property on the manager, so it holds one callback at a time, and it is
        // set to null in onDestroyView.
        AudioPlayerManager.playingInfoChange = {
            setPlayAudio()
        }
    }

    private fun setItemHand(itemEntity: MultiItemEntity, position: Int) {
        val tag = itemEntity as AudioInfoEntry
        // Before opening the player, the first track marked 1 that is not the manager's current
        // audio is reset to 0.
        if (isSub == 1 || tag.audioModel == 1 || tag.audioModel == 3) {
            for (it in mAdapter!!.data) {
                if (it.itemType == 64) {
                    val playAudio = it as AudioInfoEntry
                    if (playAudio != AudioPlayerManager.playAudio) {
                        if (playAudio.state == 1) {
                            playAudio.state = 0
                            mAdapter!!.notifyItemChanged(position)
                            break
                        }
                    }
                }
            }
            AudioPlayActivity.startActivity(mContext, tag.id, sortType)
        } else {
            //未订阅
            showConfirmDialog()
        }
    }

    /**
     * 提示确认框
     */
    private fun showConfirmDialog() {
        // Dismissing an open dialog first keeps at most one confirm dialog on screen at a time.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
        // A sale status of 1 offers a subscribe button that opens AlbumPayActivity and logs a
        // statistics event; any other value only shows a message with an OK button.
        mDialog = if (saleStatus == 1) {
            //售卖1
            FinanceDialog.Builder(mContext).setMessage(R.string.text_to_pay_album_audio)
                .setPositiveButton(R.string.text_subscript) { dialog, which ->
                    AlbumPayActivity.startActivity(
                        mContext,
                        mAlbumId,
                        2
                    )
                    StatisticsAgent.businessType3("音频专辑详情-弹框-立即订阅", mAlbumId)
                }
                .setNegativeButton(R.string.text_cancel)
                .build()
        } else {
            FinanceDialog.Builder(mContext).setMessage(R.string.text_album_sale_cancel)
                .setPositiveButton(R.string.text_ok)
                .build()
        }
        // Casts mContext to Activity, and skips show when that activity is finishing.
        if (!(mContext as Activity).isFinishing) {
            mDialog!!.show()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment was created without arguments; sortType defaults
        // to false when its key is absent.
        mAlbumId = requireArguments().getLong("albumId")
        isSub = requireArguments().getInt("isSub")
        saleStatus = requireArguments().getInt("saleStatus")
        sortType = requireArguments().getBoolean("sortType", false)
    }


    override fun onDestroyView() {
        // Clearing the manager's callback here stops it from calling setPlayAudio after the view
        // is gone.
        AudioPlayerManager.playingInfoChange = null
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        //列表状态更新
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * Synchronized on the fragment instance, so two calls from the player callback cannot update
     * the state flags at the same time.
     */
    @Synchronized
    @SuppressLint("NotifyDataSetChanged")
    fun setPlayAudio() {

        if (mAdapter == null || mAdapter!!.data.size <= 0) {
            return
        }
        val list = arrayListOf<AudioInfoEntry>()
        mAdapter!!.data.forEach {
            if (it.itemType == 64) {
                list.add(it as AudioInfoEntry)
            }
        }

        // Example: tracks A (state 1) and B (state 0) with the manager playing B. A is reset to 0
        // here, then B is set to 1 below, and one full redraw shows both changes.
        for (it in list) {
            if (it.state == 1) {
                it.state = 0
                break
            }
        }
        AudioPlayerManager.playAudio?.let { audio ->
            //设置播放
            for (it in list) {
                if (it == audio) {
                    it.state = 1
                    break
                }
            }
        } ?: let {
            //即没有播放也没有暂停
            for (it in list) {
                if (it.state == 1) {
                    it.state = 2
                    break
                }
            }
        }

        mAdapter?.notifyDataSetChanged()
        list.clear()
    }


}
