/*
 * Shows the player's current audio list in a bottom sheet with a sort toggle and a close button.
 * The rows come from AudioPlayerManager.audioList. The toggle flips sortType, has the manager
 * re-sort, reloads the rows and reports the new order to the sort listener. Tapping a row either
 * starts playback through the manager or calls the need-show-dialog listener, and then always
 * closes the sheet.
 */
package com.eldanex.finance.component.audio.play.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.player.AudioPlayerManager
import com.eldanex.finance.databinding.DialogBottomsheetBinding
import com.eldanex.module_common.ui.dialog.bottom.BaseBottomSheetDialog
import com.eldanex.module_common.utils.extension.getResString
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.verticalList

class AlbumAudioListDialog(
    private val mContext: Context,
    private var sortType: Boolean,
    private var isSubed: Boolean
) : BaseBottomSheetDialog<DialogBottomsheetBinding>(mContext), View.OnClickListener {

    private lateinit var mAdapter: AlbumAudioListAdapter

    private var needShowDialogListener: (() -> Unit)? = null
    private var sortTypeChangeListener: ((Boolean) -> Unit)? = null

    /**
     * With isChange false, as on first show, this only syncs the label and icon to sortType and
     * reloads the list. With true, it flips the order and re-sorts in the manager before setList,
     * so the rows show the new order, and then tells the listener.
     */
    private fun sortTypeChange(isChange: Boolean) {
        if (isChange) {
            sortType = !sortType
        }
        if (sortType) {
            binding.tvReverseState.text = getResString(R.string.text_sort_reverse)
            binding.ivSort.setImageResource(R.drawable.icon_sort_reverse)
        } else {
            binding.tvReverseState.text = getResString(R.string.text_sort_normal)
            binding.ivSort.setImageResource(R.drawable.icon_sort_normal)
        }

        if (isChange) {
            AudioPlayerManager.sortList(sortType)
        }
        mAdapter.setList(AudioPlayerManager.audioList)
        if (isChange) {
            sortTypeChangeListener?.invoke(sortType)
        }
    }

    /**
     * mAdapter is lateinit and is created in initView, so calling this before initView throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun dataChange() {
        mAdapter.notifyDataSetChanged()
    }

    override fun initViewBinding(): DialogBottomsheetBinding {
        return DialogBottomsheetBinding.inflate(layoutInflater)
    }

    init {
        // The sheet is capped at 68% of the screen height; for example, a 2000-pixel screen gives
        // 2000 × 0.68 = 1360 pixels.
        setMaxHeight((getScreenHeight() * 0.68).toInt())
    }

    override fun initView() {
        super.initView()
        binding.tvClose.setOnClickListener(this)
        binding.tvReverseState.setOnClickListener(this)
        binding.ivSort.setOnClickListener(this)

        mAdapter = AlbumAudioListAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val list = mAdapter.data
            var isCurrent = false
            // A match needs index to equal position, so isCurrent is true just when the tapped
            // entry itself has state 1.
            for (index in list.indices) {
                if (list[index].state == 1 && index == position) {
                    isCurrent = true
                    break
                }
            }

            // Tapping the entry that is already playing only closes the dialog
            if (!isCurrent) {
                val infoEntry = list[position]
                // When isSubed is true any entry plays; otherwise only entries with audioModel 1
                // or 3 play, and the rest go to the listener.
                if (isSubed || infoEntry.audioModel == 1 || infoEntry.audioModel == 3) {
                    AudioPlayerManager.startPlay(mContext, infoEntry)
                } else {
                    needShowDialogListener?.invoke()
                }
            }

            dismiss()
        }

        mAdapter.setSub(isSubed)

        binding.rvContent.setHasFixedSize(true)
        binding.rvContent.verticalList(mContext)
        binding.rvContent.adapter = mAdapter

        // Passing false sets the initial label and icon and loads the rows without re-sorting or
        // notifying the listener.
        sortTypeChange(false)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_sort, R.id.tv_reverse_state -> {
                sortTypeChange(true)
            }
            R.id.tv_close -> {
                dismiss()
            }
        }
    }

    fun setNeedShowDialogListener(listener: () -> Unit) {
        this.needShowDialogListener = listener
    }

    fun setSortChangeListener(listener: (Boolean) -> Unit) {
        this.sortTypeChangeListener = listener
    }
}
