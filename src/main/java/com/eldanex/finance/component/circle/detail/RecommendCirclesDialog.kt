/*
 * Shows the given circles in a bottom sheet whose height is capped relative to the screen, and
 * tapping a row opens CircleDetailActivity for that circle's id. Dismissing the sheet also
 * finishes the host screen when the context is an Activity.
 */
package com.eldanex.finance.component.circle.detail

import android.app.Activity
import android.content.Context
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.databinding.DialogLectureCircleBinding
import com.eldanex.module_common.ui.dialog.bottom.BaseBottomSheetDialog
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.verticalList

class RecommendCirclesDialog(
    private val mContext: Context,
    private val circles: List<CircleInfoEntry>
) :
    BaseBottomSheetDialog<DialogLectureCircleBinding>(mContext) {

    init {
        val displayHeight = getScreenHeight()
        // Caps the sheet at 68% of the screen height, so a 2000 px screen gives a 1360 px maximum.
        setMaxHeight((displayHeight * 0.68).toInt())
        setDimAmount(0.6f)
    }

    override fun initViewBinding() = DialogLectureCircleBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.tvTitle.text = "为你推荐"
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.verticalList(mContext)
        val adapter = RecommendCirclesAdapter(mContext)
        //子项点击事件
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            CircleDetailActivity.startActivity(mContext, item.id)
        }
        binding.recyclerView.adapter = adapter
        adapter.setList(circles)
        // Every dismiss, including the close button's, finishes the host Activity, so the sheet
        // ends the screen it was shown over.
        setOnDismissListener {
            if (mContext is Activity) {
                mContext.finish()
            }
        }
    }

}
