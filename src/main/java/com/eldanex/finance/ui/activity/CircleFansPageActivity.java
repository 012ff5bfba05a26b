/*
 * Shows one fan's profile inside a circle and lets the owner act on that fan. loadData fetches the
 * profile into pageBean and fills the header, the 30-day private-chat line and the 3-day activity
 * counts. The switch sends the fan's online sign, the remark link opens CircleFansRemarkActivity
 * for a result, the group bar opens CircleFansGroupManagerActivity, and remove-and-block ends the
 * screen. Two round trips refresh the page: the remark result under request code 200, and the
 * event with code 56 that the group screen posts after a move.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleFansPageBean;
import com.eldanex.finance.databinding.ActivityFansPageBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.ui.dialog.CirclePrivateChatDialog;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class CircleFansPageActivity extends FinanceBaseActivity<ActivityFansPageBinding> {
    /**
     * The fan's user id, sent as "fansUserId", "uid" or peopleId depending on the request.
     */
    private long peopleId;
    private long circleId;
    /**
     * Read from the "onLine" extra and only forwarded to CircleChatActivity; the switch's state
     * comes from the loaded page instead.
     */
    private int onlineSign;
    /**
     * Created on first tap of the chat-detail link and reused afterwards, so it is bound to the
     * circle and fan only once.
     */
    private CirclePrivateChatDialog chatDetailDialog;
    /**
     * Set only when a load succeeds; the group bar click reads its fansId and groupId.
     */
    private CircleFansPageBean pageBean;
    /**
     * The name shown and passed on to chat and to the remark editor: the remark when set,
     * otherwise the nickname.
     */
    private String remarkName;

    /**
     * Builds one line from four counts. Each count is formatted by NumberUtil.parseCountNumber and
     * given a suffix, and the span is set on that piece before it is appended, so only the numbers
     * turn red while the joining text keeps the default colour.
     */
    private SpannableStringBuilder buildStatsText(long visitNum, long relayNum, long commentNum, long goodNum) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("近3天看过");
        SpannableString visitSpan = new SpannableString(NumberUtil.parseCountNumber(visitNum) + "次");
        visitSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_select_red)), 0, visitSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(visitSpan);
        builder.append("动态、分享");
        SpannableString relaySpan = new SpannableString(NumberUtil.parseCountNumber(relayNum) + "次");
        relaySpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_select_red)), 0, relaySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(relaySpan);
        builder.append("、评论");
        SpannableString commentSpan = new SpannableString(NumberUtil.parseCountNumber(commentNum) + "次");
        commentSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_select_red)), 0, commentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(commentSpan);
        builder.append("、赞");
        SpannableString goodSpan = new SpannableString(NumberUtil.parseCountNumber(goodNum) + "次");
        goodSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_select_red)), 0, goodSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(goodSpan);
        return builder;
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            peopleId = getIntent().getLongExtra("peopleId", 0);
            circleId = getIntent().getLongExtra("circlesId", 0);
            onlineSign = getIntent().getIntExtra("onLine", 0);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shown again on every call, including reloads from the retry handler and from
        // handleEvent.
        binding.loadingView.showLoading();
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();
        hashMap.put("fansUserId",peopleId);
        hashMap.put("circleId",circleId);
        ApiClient.loadCircleFansPage(hashMap, new RxSubscriber<CircleFansPageBean>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.loadingView.showError();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(CircleFansPageBean t) {
                if (t != null) {
                    pageBean = t;
                    ImageLoader.loadWithPlaceholderNoAnimation(activity, t.fansHeadImage, binding.userIcon, R.drawable.img_loading_header);
                    // A blank remark falls back to the nickname, so the header never shows an
                    // empty name when a nickname exists.
                    if(StringUtils.isNullOrBlankString(t.fansRemarkName)){
                        remarkName = t.fansNickName;
                    } else {
                        remarkName = t.fansRemarkName;
                    }
                    binding.remarkNameText.setText(buildRemarkText(remarkName));
                    binding.userNameText.setText(StringExtKt.formatString("呐呐昵称：%s", t.fansNickName));
                    binding.joinTimeText.setText(StringExtKt.formatString("加入时间：%s", t.time));
                    binding.groupBar.setRightText(t.groupName);
                    // Only type 1 counts as having chatted, and only then is the chat-detail link
                    // shown.
                    if(t.privateTalkType == 1){
                        binding.privateChatText.setText("近30天直播间私聊过");
                        ViewUtil.visible(binding.chatDetailText);
                    } else {
                        binding.privateChatText.setText("近30天直播间未有私聊");
                        ViewUtil.gone(binding.chatDetailText);
                    }
                    SpannableStringBuilder statsText = buildStatsText(t.visitNum, t.relayNum, t.commentNum, t.goodNum);
                    binding.userActionText.setText(statsText);
                    // The switch reflects the server value, where only 1 means checked.
                    binding.circleSwitch.setChecked(t.onlineSign == 1);
                    binding.loadingView.showContent();
                } else {
                    // A null body shows the empty state, whose text initView sets for a fan who
                    // has left the circle.
                    binding.loadingView.showEmpty(true);
                }
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.loadingView.setEmptyString("此用户已退圈");
        // Retry from the error state simply reruns loadData.
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.circleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onOnlineSignChanged(buttonView, isChecked));
        binding.chatText.setOnClickListener(this);
        binding.remarkNameText.setOnClickListener(this);
        binding.groupBar.setOnClickListener(this);
        binding.moveText.setOnClickListener(this);
        binding.chatDetailText.setOnClickListener(this);
    }

    /**
     * Maps the switch state to the value sent, checked to 1 and unchecked to 0.
     */
    private void onOnlineSignChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            updateOnlineSign(1);
        } else {
            updateOnlineSign(0);
        }
    }

    private void updateOnlineSign(int onlineSign) {
        // The switch stays disabled until the request's finish callback runs, so a second toggle
        // can't start an overlapping request.
        binding.circleSwitch.setEnabled(false);
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();
        hashMap.put("circleId", circleId);
        hashMap.put("uid",peopleId);
        hashMap.put("onlineSign",onlineSign);
        ApiClient.requestCircleSend(hashMap, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void finish() {
                super.finish();
                binding.circleSwitch.setEnabled(true);
            }
        }, this);
    }

    @Override
    protected void handleEvent(CodedValue codedValue) {
        super.handleEvent(codedValue);
        // Code 56 is posted by CircleFansGroupManagerActivity when it finishes after a move, and
        // the reload picks up the new group name.
        if(codedValue.code == 56){
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code this screen passes to CircleFansRemarkActivity.start, whose
        // result carries the new name under "remarkName".
        if(resultCode == Activity.RESULT_OK && requestCode == 200){
            String remark = data.getStringExtra("remarkName");
            this.remarkName = remark;
            binding.remarkNameText.setText(buildRemarkText(remark));
            // Code 55 carries the new remark out to other subscribers.
            EventBus.getDefault().post(new CodedValue<>(55, remark));
        }
    }

    /**
     * Appends three spaces after the name and draws the icon over the last one, leaving two as a
     * gap. For "Ann" (length 3) the text is "Ann   " and the icon spans index 5 to 6.
     */
    private SpannableStringBuilder buildRemarkText(String remark) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(remark);
        ssb.append("   ");
        ssb.setSpan(new IconSpan(FinanceApp.getContext(),R.drawable.icon_user_remark),
                remark.length()+2,remark.length()+3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(R.id.tv_chat == id){
            CircleChatActivity.launch(activity, circleId, peopleId, remarkName, onlineSign);
        } else if(R.id.tv_user_remark_name == id){
            CircleFansRemarkActivity.start(activity, circleId, peopleId, remarkName, 200);
        } else if(R.id.sb_group == id){
            // The group screen takes a set, so this fan's id is wrapped alone; fromType 1 makes
            // that screen finish and post code 56 instead of jumping to the circle detail.
            HashSet<Long> ids = new HashSet<>();
            ids.add(pageBean.fansId);
            CircleFansGroupManagerActivity.start(activity, circleId, pageBean.groupId, ids, 1);
        } else if(R.id.tv_move == id){
            onRemoveClicked();
        } else if(R.id.tv_chat_detail == id){
            if(chatDetailDialog == null){
                chatDetailDialog = new CirclePrivateChatDialog(activity);
                chatDetailDialog.setCircleAndUser(circleId, peopleId);
            }
            DialogUtils.showDialog(activity,chatDetailDialog);
        }
    }

    private void onRemoveClicked() {
        // Removal runs only after the owner confirms; cancel does nothing.
        new MessageDialog.Builder(activity)
                .setTitleVisible(false)
                .setMessage("移除并拉黑后，粉丝将无法再加入此圈子")
                .setConfirmButton("移除并拉黑", (dialog, which) -> onRemoveConfirmed(dialog,which))
                .setCancelButton("取消", (dialog, which) -> {})
                .show();
    }

    private void onRemoveConfirmed(DialogInterface dialogInterface, int which) {
        removeFans();
    }

    private void removeFans() {
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();
        hashMap.put("circleId",circleId);
        hashMap.put("uid",peopleId);
        ApiClient.requestCircleFansAction(hashMap, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object t) {
                // Code 54 is also what the group screen posts after a successful move.
                EventBus.getDefault().post(new CodedValue<>(54));
                ToastUtil.showToast("已移除并拉黑");
                CircleFansPageActivity.this.finish();
            }
        }, this);
    }

    public static void start(Context context, long peopleId, long circlesId, int onlineSign){
        Intent intent = new Intent(context, CircleFansPageActivity.class);
        intent.putExtra("peopleId",peopleId);
        intent.putExtra("circlesId",circlesId);
        intent.putExtra("onLine",onlineSign);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
