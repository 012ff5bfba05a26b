package com.eldanex.finance.component.lecture.home

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.main.circles.CirclesAdapter
import com.eldanex.finance.databinding.DialogLectureCircleBinding
import com.eldanex.module_common.ui.dialog.bottom.BaseBottomSheetDialogFragment
import com.eldanex.module_common.utils.extension.getScreenHeight

/**
 * mContext, not the fragment's own context, builds the item views and starts the detail screen.
 */
open class LectureCircleDialog(private val mContext: Context, private val dataList: List<CircleInfoEntry>) :
    BaseBottomSheetDialogFragment<DialogLectureCircleBinding>() {

    override fun initView(view: View) {
        // Caps the sheet at 68% of screen height; a 2000 px screen gives 1360 px.
        setMaxHeight((getScreenHeight() * 0.68).toInt())
        binding.ivClose.setOnClickListener { dismiss() }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = CirclesAdapter(mContext)
        adapter.setOnItemClickListener { _, _, position ->
            val entry = adapter.data[position] as CircleInfoEntry
            CircleDetailActivity.startActivity(mContext, entry.id)
        }

        binding.recyclerView.adapter = adapter

        adapter.setList(dataList)
    }

    override fun initViewBinding(): DialogLectureCircleBinding {
        return DialogLectureCircleBinding.inflate(layoutInflater)
    }
}
