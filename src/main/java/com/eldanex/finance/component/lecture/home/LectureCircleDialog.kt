/*
 * Shows a bottom sheet that lists circles and has a close button, and tapping a row opens that
 * circle's detail screen. The secondary constructor packs the list into the arguments, and
 * initView reads it back through dataList. So the dialog must be built with that constructor
 * before it is shown, or requireArguments throws.
 */
package com.eldanex.finance.component.lecture.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.main.circles.CirclesAdapter
import com.eldanex.finance.databinding.DialogLectureCircleBinding
import com.eldanex.module_common.ui.dialog.bottom.BaseBottomSheetDialogFragment
import com.eldanex.module_common.utils.extension.getScreenHeight

/**
 * The circles travel in the arguments, so the dialog that Android recreates (on a rotation, say)
 * lists them again; mContext, the dialog's screen, builds the item views and starts the detail
 * screen.
 */
open class LectureCircleDialog() : BaseBottomSheetDialogFragment<DialogLectureCircleBinding>() {

    constructor(mContext: Context, dataList: List<CircleInfoEntry>) : this() {
        // The list is copied into an ArrayList because putSerializable needs a Serializable, and a
        // plain List type does not promise one.
        arguments = Bundle().apply { putSerializable("dataList", ArrayList(dataList)) }
    }

    /**
     * This calls requireContext on each read, so it throws if read while the fragment is detached.
     */
    private val mContext: Context get() = requireContext()
    @Suppress("UNCHECKED_CAST")
    private val dataList: List<CircleInfoEntry> get() = requireArguments().getSerializable("dataList") as List<CircleInfoEntry>

    override fun initView(view: View) {
        // Caps the sheet at 68% of screen height: on a 2000-pixel screen, 1360 pixels.
        setMaxHeight((getScreenHeight() * 0.68).toInt())
        binding.ivClose.setOnClickListener { dismiss() }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = CirclesAdapter(mContext)
        adapter.setOnItemClickListener { _, _, position ->
            val entry = adapter.data[position] as CircleInfoEntry
            CircleDetailActivity.startActivity(mContext, entry.id)
        }

        binding.recyclerView.adapter = adapter

        // The list is filled after the adapter is attached, and the click handler reads positions
        // from this same data.
        adapter.setList(dataList)
    }

    override fun initViewBinding(): DialogLectureCircleBinding {
        return DialogLectureCircleBinding.inflate(layoutInflater)
    }
}
