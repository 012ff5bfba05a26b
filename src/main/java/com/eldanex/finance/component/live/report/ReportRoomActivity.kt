/*
 * Shows a form for reporting a live room, prefilled from the launching intent, and submits it
 * through ReportRoomVM. startActivity packs the room and mic-user values as extras. initOnCreate
 * reads them back and builds three reason entries, and initViews binds those entries to a
 * single-choice flexbox list. Typing a six-character room id triggers a room-name lookup whose
 * result arrives through roomNameLd. The submit button validates the fields, builds a parameter
 * map and calls reportRoom. Its reportRoomLD result either shows a toast or opens a dialog that
 * finishes the activity.
 */
package com.eldanex.finance.component.live.report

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
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.databinding.ActivityReportRoomBinding
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.RegexUtil

class ReportRoomActivity : BaseFrameActivity<ActivityReportRoomBinding, ReportRoomVM>() {
    override val mViewModel: ReportRoomVM by viewModels()

    private var roomId: String? = null
    private var roomName: String? = null
    private var micUserId: Long = 0
    private var micUserName: String? = null
    /**
     * Reason entries handed to the adapter through setList. Only the first starts selected, so one
     * reason is already chosen before any tap.
     */
    private val mDates = arrayListOf<RoomReportEntry>()
    private lateinit var reportRoomAdapter: ReportRoomAdapter


    companion object {
        //roomId,roomName,micUserId,micUserName
        fun startActivity(
            context: Context,
            roomId: String,
            roomName: String,
            micUserId: Long,
            micUserName: String
        ) {
            // These extra keys must match the ones read in initOnCreate. micUserId is put as a
            // Long so that getLongExtra finds it.
            val intent = Intent(context, ReportRoomActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomName", roomName)
            intent.putExtra("micUserId", micUserId)
            intent.putExtra("micUserName", micUserName)
            context.startActivity(intent)
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.roomNameLd.observe(this) {
            // Falls back to the typed roomId when the lookup fails or returns a null or empty
            // name, so the name field shows the id instead of nothing.
            roomName = when (it) {
                is HttpResult.Success -> {
                    if (it.data.isNullOrEmpty()) roomId else it.data
                }
                is HttpResult.Failure -> {
                    roomId
                }
            }
            binding.tvRoomName.setText(roomName)

        }
        mViewModel.reportRoomLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // Only success opens the confirmation dialog. A failure shows the reason as a
                    // toast and leaves the form as filled, so the user can submit again.
                    doReportSuccess()
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }

        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        //roomId,roomName,micUserId,micUserName
        roomId = intent.getStringExtra("roomId")
        roomName = intent.getStringExtra("roomName")
        // Defaults to 0 when the extra is missing, which the lecturer id field then shows as "0".
        micUserId = intent.getLongExtra("micUserId", 0L)
        micUserName = intent.getStringExtra("micUserName")
        mDates.clear()
        // Reason ids 1 to 3 are the values doReport later sends as reasonId.
        mDates.add(RoomReportEntry(true, "违规违法", 1))
        mDates.add(RoomReportEntry(false, "涉黄涉政", 2))
        mDates.add(RoomReportEntry(false, "财务欺骗", 3))
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initViews() {
        super.initViews()
        val layoutManager = FlexboxLayoutManager(this)
        //方向 主轴为水平方向，起点在左端。
        layoutManager.flexDirection = FlexDirection.ROW
        //是否换行  按正常方向换行
        layoutManager.flexWrap = FlexWrap.WRAP
        //文字内容居左
        layoutManager.justifyContent = JustifyContent.FLEX_START
        //交叉轴方向拉伸填满
        layoutManager.alignItems = AlignItems.STRETCH
        binding.rvReason.layoutManager = layoutManager
        reportRoomAdapter = ReportRoomAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (!data[position].isSelected) {
                    data.forEach {
                        if (it.isSelected) {
                            it.isSelected = false
                        }
                    }
                    data[position].isSelected = true
                    reportRoomAdapter.notifyDataSetChanged()
                }
            }
        }
        binding.rvReason.adapter = reportRoomAdapter

        reportRoomAdapter.setList(mDates)

        binding.etRoomId.setText(roomId.toString())
        binding.tvRoomName.setText(roomName)
        binding.etLecturerId.setText(micUserId.toString())
        binding.tvLecturerName.setText(micUserName)
        binding.etRoomId.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged { edit ->
                binding.tvRoomName.setText("")
                roomId = edit.toString()
                if (edit.length == 6) {
                    mViewModel.getRoomName(roomId)
                }
            }
        })

        binding.etContent.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // This only warns at 200 or more characters and does not trim the text. The
                // counter shows the current length, e.g. "57/200".
                if (it.length >= 200) {
                    ToastUtil.showToast("已达到最大输入字数")
                }
                binding.tvContentCount.setText("${it.length}/200")
            }
        })

        binding.etLecturerId.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // The lecturer name field mirrors the typed id text and overwrites the name passed
                // in the intent. That text is what is later sent as teacherName.
                binding.tvLecturerName.setText(it)
            }
        })

        binding.tvSubmit.setOnClickListener {
            doReport()
        }
    }

    private fun doReport() {
        // Checks run in order and stop at the first failure, each with its own toast: room id
        // length, lecturer id, etQq, mobile presence, then mobile format via RegexUtil. The room
        // id check reads the roomId field, which the watcher keeps in step with etRoomId.
        if (roomId.toString().length != 6) {
            ToastUtil.showToast("请输入6位并且有效的直播间id")
            return
        }
        if (binding.etLecturerId.text.toString().isEmpty()) {
            ToastUtil.showToast("请您输入讲师id")
            return
        }
        if (binding.etQq.text.toString().isEmpty()) {
            ToastUtil.showToast("请输入您的QQ")
            return
        }
        if (binding.etMobile.text.toString().isEmpty()) {
            ToastUtil.showToast("请输入您的手机号")
            return
        }
        if (!RegexUtil.isSimpleMobile(binding.etMobile.text.toString())) {
            ToastUtil.showToast("请您输入有效的手机号")
            return
        }
        // first selected reason wins, defaulting to 1
        var resultId = 1
        // Reads the adapter's data so that taps in the list count. If no entry is selected,
        // resultId stays 1.
        for (entry in reportRoomAdapter.data) {
            if (entry.isSelected) {
                resultId = entry.reasonId
                break
            }
        }

        val params = BaseParamKt.paramsMap.apply {
            put("qq", binding.etQq.text.toString())
            put("mobile", binding.etMobile.text.toString())
            put("termId", 1)
            // roomId is put as a String, or as the Int 0 when it is null, so the value's type
            // differs between the two cases.
            put("roomId", roomId ?: 0)
            put("roomName", roomName ?: "")
            put("teacherGuaguaId", binding.etLecturerId.text.toString())
            put("teacherName", binding.tvLecturerName.text.toString())
            put("reasonId", resultId)
            put("content", binding.etContent.text.toString())
            put("clientType", "28")
        }
        mViewModel.reportRoom(params)

    }

    private fun doReportSuccess() {
        // The dialog cannot be cancelled, so the only way out is the positive button, which
        // finishes the activity.
        FinanceDialog.Builder(mActivity)
            .setTitle("提交成功")
            .setMessage(getBuilder())
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ ->
                finish()
            }.show()
    }


    private fun getBuilder(): SpannableStringBuilder {
        val source =
            "为了尽快解决您的问题，我们将在1个工作日内联系您核实情况，请保持联系方式畅通。紧急联系电话 "

        val stringBuilder = SpannableStringBuilder(source)
        // The two appended spaces give the image and click spans something to cover. The spans run
        // from source.length to the end, which is exactly those two characters.
        stringBuilder.append("  ")

        val imageSpan = CenterImageSpan(mActivity, R.drawable.icon_report_phone) //包含imageSpan的文本
        // Tapping the icon opens the dialer with the number filled in rather than placing the
        // call, so no call permission is needed.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"))
                startActivity(intent)
            }
        }
        // Both spans share the same start and end, so the icon and the tap target coincide.
        stringBuilder.setSpan(imageSpan, source.length, stringBuilder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        stringBuilder.setSpan(
            clickableSpan, source.length, stringBuilder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        ) //ClickableSpan covers the same range as the image
        return stringBuilder

    }


    override fun changeDate() {
        TODO("Not yet implemented")
    }

}
