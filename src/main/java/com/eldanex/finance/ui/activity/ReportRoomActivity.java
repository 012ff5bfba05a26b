/*
 * Screen where a user files a report against a live room and its lecturer. Launch extras supply
 * the room id, room name, lecturer id and lecturer name. setupWindowFeatures stores them and
 * builds three fixed reasons, and initView binds those reasons to a wrapping single-choice list
 * and fills the form fields. Text watchers keep other fields in step: a six-character room id
 * triggers a room-name lookup, and the typed lecturer id is copied into the lecturer-name view.
 * Submitting checks the form, sends the fields plus the selected reason id, and on success shows a
 * dialog whose confirm button closes the screen.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityReportRoomBinding;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.RegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 举报
 */
public class ReportRoomActivity extends FinanceBaseActivity<ActivityReportRoomBinding> implements OnItemClickListener {

    /**
     * Fixed reason list built in setupWindowFeatures; the adapter receives this list, and
     * onItemClick changes the selection flags on its items in place.
     */
    private final ArrayList<ReportReason> reasons = new ArrayList<>();
    /**
     * Created in initView; submitReport and onItemClick both read its data, so they need initView
     * to have run first.
     */
    private ReasonAdapter adapter;
    /**
     * Starts from the launch extra and is overwritten on every edit of the room-id field, so
     * submit and the name lookup use the typed value.
     */
    private String roomId;
    private String roomName;
    /**
     * Defaults to 0 when the extra is absent; its string form fills the lecturer-id field.
     */
    private long micUserId;
    private String micUserName;

    /**
     * 拼装举报信息
     */
    private void submitReport() {
        // String.valueOf turns a null id into the four-letter text "null", so a missing id fails
        // this length check just like a typed id of the wrong length.
        if (String.valueOf(this.roomId).length() != 6) {
            ToastUtil.showToast("请输入6位并且有效的直播间id");
            return;
        }
        if (TextUtils.isEmpty(binding.etLecturerId.getText().toString())) {
            ToastUtil.showToast("请您输入讲师id");
            return;
        }

        if (TextUtils.isEmpty(binding.etQq.getText().toString())) {
            ToastUtil.showToast("请输入您的QQ");
            return;
        }

        if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            ToastUtil.showToast("请输入您的手机号");
            return;
        }
        // The format check runs only after the empty check, so an empty field gets its own prompt.
        if (!RegexUtil.INSTANCE.isSimpleMobile(binding.etPhone.getText().toString())) {
            ToastUtil.showToast("请您输入有效的手机号");
            return;
        }

        // Uses reason 1 if nothing is selected. onItemClick keeps exactly one item selected, so
        // the loop normally finds it and stops at that match.
        int selectedReasonId = 1;
        for (ReportReason temp : adapter.getData()) {
            if (temp.selected) {
                selectedReasonId = temp.reasonId;
                break;
            }
        }

        HashMap<String, Object> hashMap = RequestParams.getBaseParams();
        hashMap.put("qq", binding.etQq.getText().toString());
        hashMap.put("mobile", binding.etPhone.getText().toString());
        hashMap.put("termId", 1);
        hashMap.put("roomId", roomId); // 直播间号
        hashMap.put("roomName", roomName); // 直播间名称
        hashMap.put("teacherGuaguaId", binding.etLecturerId.getText().toString()); // 被举报的讲师guagua uid
        // The name view is overwritten with the typed id once the lecturer-id field is edited, so
        // that text is what gets sent here.
        hashMap.put("teacherName", binding.tvLecturerName.getText().toString()); // 讲师名
        hashMap.put("reasonId", selectedReasonId); // 举报理由id
        hashMap.put("content", binding.etContent.getText().toString());
        hashMap.put("clientType","28");

        // Only onSuccess is overridden here, so the success dialog appears only after the server
        // accepts the report.
        ApiClient.reportRoom(hashMap, new RxSubscriber<Object>(AppContext.getContext(),true) {
            @Override
            public void onSuccess(Object data) {
                showSuccessDialog();
            }
        },this);
    }

    /**
     * 展示举报成功dialog
     */
    private void showSuccessDialog() {
        // The dialog is not cancelable, and its confirm button calls onDialogConfirmed, which
        // closes the whole screen.
        new MessageDialog.Builder(activity)
            .setTitle("提交成功")
            .setMessage(buildContactTip())
            .setCancelable(false)
            .setPositiveButton("确定", (dialog, which) -> onDialogConfirmed(dialog, which))
            .show();
    }

    /**
     * 创建联系内容SpannableStringBuilder
     */
    private SpannableStringBuilder buildContactTip() {
        // This prefix is 46 characters long and ends with a space; the span offset 46 below
        // depends on that exact length.
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(
            "为了尽快解决您的问题，我们将在1个工作日内联系您核实情况，请保持联系方式畅通。紧急联系电话 ");
        // The two appended spaces are the range the icon and click spans cover, positions 46 to
        // 48.
        mSpannableStringBuilder.append("  ");
        IconSpan imageSpan = new IconSpan(activity, R.drawable.icon_report_phone);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
                startActivity(intent);
            }
        };
        // Both spans cover the same 46 to 48 range, so tapping the phone icon opens the dialer. If
        // the prefix text changes, 46 must become its new length.
        mSpannableStringBuilder.setSpan(imageSpan, 46, mSpannableStringBuilder.length(),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.setSpan(clickableSpan, 46, mSpannableStringBuilder.length(),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mSpannableStringBuilder;
    }

    /**
     * Looks up the name for roomId. The room-id watcher calls it only when the field holds six
     * characters.
     */
    private void loadRoomName() {
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();
        hashMap.put("roomid", roomId);
        ApiClient.getRoomName(hashMap, new RxSubscriber<String>(AppContext.getContext(),true) {

            @Override
            public void onSuccess(String s) {
                // An empty answer makes the id itself the displayed name.
                if (TextUtils.isEmpty(s)) {
                    roomName = roomId;
                } else {
                    roomName = s;
                }
            }

            @Override
            public void finish() {
                super.finish();
                binding.tvRoomName.setText(roomName);
            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                // On failure, roomName is set to the id, so the report still carries a non-null
                // room name.
                roomName = roomId;
            }
        },this);
    }

    /**
     * Called when the user clicks the message dialog's OK button.
     *
     * @param dialog   The dialog that's associated with this click
     * @param whichBtn The button that was clicked
     */
    private void onDialogConfirmed(DialogInterface dialog, int whichBtn) {
        finish();
    }

    /**
     * The extra keys used here must match the ones read in setupWindowFeatures.
     */
    public static void start(Context context, String roomId, String roomName, long micUserId,
                             String micUserName) {
        Intent intent = new Intent(context, ReportRoomActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("micUserId", micUserId);
        intent.putExtra("micUserName", micUserName);
        context.startActivity(intent);
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
            roomName = getIntent().getStringExtra("roomName");
            micUserId = getIntent().getLongExtra("micUserId", 0);
            micUserName = getIntent().getStringExtra("micUserName");
        }
        // Clearing first avoids duplicate reasons if this runs again on the same instance. Reason
        // 1 starts selected, so the list opens with one checked item.
        reasons.clear();
        reasons.add(new ReportReason(true, "违规违法", 1));
        reasons.add(new ReportReason(false, "涉黄涉政", 2));
        reasons.add(new ReportReason(false, "财务欺骗", 3));
    }

    @Override
    protected void initView() {
        super.initView();
        // A wrapping flex row lets the reason items move onto new lines when they don't fit on one
        // row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.STRETCH);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new ReasonAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setList(reasons);

        // The fields are filled before the watchers below are attached, so these setText calls
        // neither start a room-name lookup nor replace the lecturer name.
        binding.etRoomId.setText(String.valueOf(roomId));
        binding.tvRoomName.setText(roomName);

        binding.etLecturerId.setText(String.valueOf(micUserId));
        binding.tvLecturerName.setText(micUserName);

        binding.etRoomId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit clears the shown name and updates roomId. Only a six-character value
                // starts a lookup; for example, typing the sixth digit of 123456 sends one
                // request.
                binding.tvRoomName.setText("");
                roomId = s.toString();
                if (s.length() == 6) {
                    loadRoomName();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The toast appears on every change while the length is 200 or more, and the
                // counter shows the current length, for example 57/200.
                if (s.length() >= 200) {
                    ToastUtil.showToast("已达到最大输入字数");
                }
                binding.tvContentNum.setText(s.length() + "/200");
            }
        });

        binding.etLecturerId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the typed id into the lecturer-name view, and submitReport sends that
                // view's text as teacherName.
                binding.tvLecturerName.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.tvSub.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The submit button's listener is this activity, so its taps arrive here and start the
        // validation and request.
        if (v.getId() == R.id.tv_sub) {
            submitReport();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        List<ReportReason> data = this.adapter.getData();
        // Tapping the reason that is already selected does nothing. Any other tap clears every
        // flag and sets the tapped one, so exactly one reason stays selected.
        if (data.get(position).selected) {
            return;
        }
        for (ReportReason temp : data) {
            if (temp.selected) {
                temp.selected = false;
            }
        }
        data.get(position).selected = true;
        // A full refresh redraws both the previously selected row and the new one, updating both
        // icons.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Binds each reason to item_report, showing its label with a left icon that depends on whether
     * the reason is selected.
     */
    private static class ReasonAdapter extends BaseQuickAdapter<ReportReason, BaseViewHolder> {

        ReasonAdapter() {
            super(R.layout.item_report);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ReportReason item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(item.label);
            if (item.selected) {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_report_selcted, 0, 0, 0);
            } else {
                tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_report_normal, 0, 0, 0);
            }
        }
    }

    /**
     * Mutable holder: onItemClick changes selected in place, and convert and submitReport read it.
     */
    public static class ReportReason {
        public boolean selected;
        public String label;
        public int reasonId;

        ReportReason(boolean selected, String label, int reasonId) {
            this.selected = selected;
            this.label = label;
            this.reasonId = reasonId;
        }
    }
}
