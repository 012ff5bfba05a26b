/*
 * Shows a report screen where the user picks one of three fixed reasons from a wrapping list,
 * writes a note with a live character count, and submits. initOnCreate fills mDates before
 * initViews hands it to the adapter. Selection lives on the entries and is changed only by the
 * item click handler. Submitting opens a dialog whose message ends in a tappable phone icon, and
 * confirming it closes the screen.
 */
package com.eldanex.finance.component.circle.report

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.eldanex.finance.R
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.databinding.ActivityReportChatBinding
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge

class ReportCircleChatActivity :
    BaseFrameActivity<ActivityReportChatBinding, ReportCircleChatVM>() {
    override val mViewModel: ReportCircleChatVM by viewModels()
    private var userId: String? = null
    private val mDates: MutableList<CircleChatReportEntry> = ArrayList()
    private lateinit var mMyAdapter: MyAdapter

    companion object {
        fun startRActivity(context: Context, userId: Long){
            var intent = Intent(context, ReportCircleChatActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        // The id is put in as a Long but read back as its string form, e.g. 42L becomes "42"; it
        // stays null when the extra is missing.
        userId = intent.extras?.get("userId")?.toString()
        // The list is rebuilt from empty with only the first reason preselected, and the click
        // handler keeps exactly one selected from then on.
        mDates.clear()
        mDates.add(CircleChatReportEntry(true, "违规违法", 1))
        mDates.add(CircleChatReportEntry(false, "涉黄涉政", 2))
        mDates.add(CircleChatReportEntry(false, "财务欺骗", 3))
    }

    @SuppressLint(
        "SetTextI18n", "NotifyDataSetChanged",
    )
    override fun initViews() {
        super.initViews()
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.alignItems = AlignItems.STRETCH
        binding.rvReason.layoutManager = layoutManager
        mMyAdapter = MyAdapter()
        mMyAdapter.setOnItemClickListener { _, _, i ->
            if (!mMyAdapter.data[i].isSelected) {
                for (t in mMyAdapter.data) {
                    if (t.isSelected) {
                        t.isSelected = false
                    }
                }
                mMyAdapter.data[i].isSelected = true
                mMyAdapter.notifyDataSetChanged()
            }
        }
        binding.rvReason.adapter = mMyAdapter
        mMyAdapter.setList(mDates)
        binding.etContent.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged { editable ->
                if (editable.length >= 200) {
                    ToastUtil.showToast("已达到最大输入字数")
                }
                binding.tvTextCount.text = editable.length.toString() + "/200"
            }
        })
        binding.btnSubmit.setOnClickListener { doReport() }
    }

    private fun doReport() {
        doReportSuccess()
    }

    private fun doReportSuccess() {
        // The dialog is marked not cancelable, and its confirm button finishes this activity.
        FinanceDialog.Builder(mActivity).setTitle("提交成功").setMessage(getBuilder()).setCancelable(false)
            .setPositiveButton("确定") { _, _ ->
                finish()
            }
            .show()
    }

    private fun getBuilder(): SpannableStringBuilder {
        // The prompt is 46 characters, the last being a space, and the two spaces appended next
        // make the length 48, so both spans below cover indices 46 to 48.
        val obtain = SpannableStringBuilder("为了尽快解决您的问题，我们将在1个工作日内联系您核实情况，请保持联系方式畅通。紧急联系电话 ");
        obtain.append("  ");
        val imageSpan = CenterImageSpan(mActivity, R.drawable.icon_report_phone);
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"))
                startActivity(intent)
            }
        }
        // 46 是提示文字的长度，图标与点击区域覆盖末尾追加的空格
        obtain.setSpan(imageSpan, 46, obtain.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        obtain.setSpan(clickableSpan, 46, obtain.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return obtain
    }
}
