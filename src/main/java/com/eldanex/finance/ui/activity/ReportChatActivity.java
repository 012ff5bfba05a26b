/*
 * Presents a form for reporting a chat user, with a flex-wrapped list of three reasons, a text
 * field with a 200-character counter, and a submit button. Reasons are single-select, with the
 * first one selected by default. Submitting scans for the selected reason and shows a dialog that
 * cannot be cancelled. Its confirm button closes the screen, and its text ends in a phone icon
 * that opens the dialer. setupWindowFeatures reads the user id and builds the reasons list, and
 * initView expects that list to be already filled when it hands it to the adapter.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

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
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityReportChatBinding;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportChatActivity extends FinanceBaseActivity<ActivityReportChatBinding> implements OnItemClickListener {

    private ReasonAdapter reasonAdapter;
    /**
     * start() stores a long, so this holds its decimal string. It is null when the extra is
     * absent.
     */
    private String userId;

    /**
     * The selected flags of these objects are changed in place by onItemClick.
     */
    private final ArrayList<ReportReason> reasons = new ArrayList<>();

    public static void start(Context context, long userId) {
        Intent starter = new Intent(context, ReportChatActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if(getIntent()!=null) {
            Bundle extras = getIntent().getExtras();
            // Bundle.get accepts an extra of any type, and String.valueOf turns it into text.
            Object value = extras != null ? extras.get("userId") : null;
            userId = value != null ? String.valueOf(value) : null;
        }
        // Clearing first keeps a repeated setup from duplicating the reasons.
        reasons.clear();
        reasons.add(new ReportReason(true, "违规违法", 1));
        reasons.add(new ReportReason(false, "涉黄涉政", 2));
        reasons.add(new ReportReason(false, "财务欺骗", 3));
    }

    @Override
    protected void initView() {
        super.initView();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Items fill each row from the start, wrap onto new lines when a row is full, and stretch
        // to the line's height.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，左对齐

        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        binding.rvReason.setLayoutManager(flexboxLayoutManager);

        reasonAdapter = new ReasonAdapter();
        reasonAdapter.setOnItemClickListener(this);
        binding.rvReason.setAdapter(reasonAdapter);

        reasonAdapter.setList(reasons);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the toast on every change that leaves the length at 200 or more. This
                // watcher does not trim the input itself.
                if (editable.length() >= 200) {
                    ToastUtil.showToast("已达到最大输入字数");
                }
                // For example, 37 characters display as "37/200".
                binding.tvTextCount.setText(editable.length() + "/200");
            }
        });

        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        List<ReportReason> data = reasonAdapter.getData();
        // Tapping the item that is already selected does nothing, so exactly one reason stays
        // selected.
        if (!data.get(position).selected) {
            for (ReportReason reason : data) {
                if (reason.selected) {
                    reason.selected = false;
                }
            }
            data.get(position).selected = true;
            // Redraws all items, because both the old and the new selection change their icon.
            reasonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the reasonType of the first selected reason, or keeps 0 if none is selected, then
     * shows the dialog.
     */
    private void submit() {
        List<ReportReason> data = reasonAdapter.getData();
        int id = 0;
        for (ReportReason item : data) {
            if (item.selected) {
                id = item.reasonType;
                break;
            }
        }
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        // The dialog is not cancellable, so its confirm button, which finishes the activity, is
        // the only way to dismiss it.
        new MessageDialog.Builder(activity)
                .setTitle("提交成功")
                .setMessage(buildNoticeText())
                .setCancelable(false)
                .setConfirmButton("确定", (di, i) -> onDialogConfirm(di, i)).show();
    }

    private SpannableStringBuilder buildNoticeText() {
        String resources = "为了尽快解决您的问题，我们将在1个工作日内联系您核实情况，请保持联系方式畅通。紧急联系电话 ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(resources);
        // The two trailing spaces give the spans below characters to cover at the end of the text.
        spannableStringBuilder.append("  ");
        IconSpan iconSpan = new IconSpan(activity, R.drawable.icon_report_phone);
        // 设置可点击范围
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 拨打电话
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
                startActivity(dialIntent);
            }
        };
        // Both spans cover the same range, from fixed index 46 to the current end. Changing the
        // length of the leading text moves which characters show the icon and respond to taps.
        spannableStringBuilder.setSpan(iconSpan, 46, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickSpan, 46, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * convert sets the reason text and a left drawable that reflects the item's selected state.
     */
    private static class ReasonAdapter extends BaseQuickAdapter<ReportReason, BaseViewHolder> {

        ReasonAdapter() {
            super(R.layout.item_report);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ReportReason item) {
            TextView textView = holder.getView(R.id.tv_content);
            textView.setText(item.text);
            if (item.selected) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_report_selcted, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_report_normal, 0, 0, 0);
            }
        }
    }

    /**
     * A mutable reason entry. submit reads reasonType, and onItemClick toggles selected.
     */
    public static class ReportReason {

        public boolean selected;
        public String text;
        public int reasonType;

        ReportReason(boolean selected, String text, int reasonType) {
            this.selected = selected;
            this.text = text;
            this.reasonType = reasonType;
        }
    }

}
