/*
 * Shows a circle manager's profile: avatar, nickname, a role badge and, for one role, a lecturer
 * title. It also toggles a per-manager message switch. loadData fetches the page data for the
 * userId and circleId taken from the launch intent. It fills the views and records the current
 * switch status that the toggle later flips. Taps route to chat, to the lecturer home page, or to
 * the toggle request.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.LoadingSubscriber;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleManagerPageBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.databinding.ActivityManagerPageBinding;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.module_common.utils.extension.ViewUtil;

import java.util.HashMap;

public class CircleManagerPageActivity extends FinanceBaseActivity<ActivityManagerPageBinding> {
    private long userId;
    private long circleId;
    /**
     * 1 means the switch is on and any other value means off. It is set from the loaded page data
     * and replaced only after a successful toggle request.
     */
    private int status;
    private String manageNickName;

    /**
     * Called only for type 1 managers, looking up the lecturer by the same userId. A null result
     * leaves the title view as it was.
     */
    private void loadLecturerInfo() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("ggid", userId);
        ApiClient.loadLecturerInfo(params, new RxSubscriber<LecturerInfo>(activity) {
            @Override
            public void onSuccess(LecturerInfo lecturerInfo) {
                if (lecturerInfo != null) {
                    ViewUtil.visible(binding.lecturerTitleText);
                    binding.lecturerTitleText.setText(lecturerInfo.title);
                }
            }
        }, this);
    }

    /**
     * The extra keys must match those read in setupWindowFeatures.
     */
    public static void start(Context context, long circleId, long userId) {
        Intent intent = new Intent(context, CircleManagerPageActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Flips 1 to 0 and anything else to 1. The field and the switch change only when the request
     * succeeds, so a failed call leaves both at the previous value.
     */
    private void toggleManagerStatus() {
        int newStatus;
        if (status == 1) {
            newStatus = 0;
        } else {
            newStatus = 1;
        }
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("receiveUserId", userId);
        params.put("circlesId", circleId);
        params.put("status", newStatus);
        ApiClient.requestCircleFollow(params, new LoadingSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object o) {
                status = newStatus;
                binding.messageSwitch.setChecked(status == 1);
            }
        }, this);
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            circleId = getIntent().getLongExtra("circleId", 0);
            userId = getIntent().getLongExtra("userId", 0);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("manageUserId", userId);
        params.put("circleId", circleId);
        ApiClient.loadCircleManagerPage(params, new RxSubscriber<CircleManagerPageBean>(activity) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(CircleManagerPageBean circleManagerPageBean) {
                if (circleManagerPageBean != null) {
                    binding.messageSwitch.setChecked(circleManagerPageBean.status == 1);
                    status = circleManagerPageBean.status;
                    manageNickName = circleManagerPageBean.manageNickName;
                    ImageLoader.loadWithPlaceholderNoAnimation(activity, circleManagerPageBean.manageHeadImage, binding.userIcon, R.drawable.img_loading_header);
                    binding.titleLayout.setTitleString(circleManagerPageBean.manageNickName);
                    binding.managerNameText.setText(circleManagerPageBean.manageNickName);
                    // Type picks the badge: 1 is lecturer, with the lecturer bar shown and its
                    // title fetched. 2 is assistant and 4 is master. Any other type shows no badge
                    // and hides the bar.
                    if (circleManagerPageBean.type == 1) {
                        ViewUtil.visible(binding.groupBar);
                        binding.managerNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_circle_lecture, 0);
                        loadLecturerInfo();
                    } else if (circleManagerPageBean.type == 2) {
                        ViewUtil.gone(binding.groupBar);
                        binding.managerNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_circle_assistant, 0);
                    } else if (circleManagerPageBean.type == 4) {
                        ViewUtil.gone(binding.groupBar);
                        binding.managerNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_circle_master, 0);
                    } else {
                        ViewUtil.gone(binding.groupBar);
                    }
                    binding.loadingView.showContent();
                } else {
                    binding.loadingView.showError();
                }
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.loadingView.setEmptyString("此用户不是管理员");
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.chatText.setOnClickListener(this);
        binding.groupBar.setOnClickListener(this);
        binding.messageSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_chat == id) {
            // Chat is opened with the nickname from the loaded data, which is still null if the
            // load has not succeeded.
            CircleChatActivity.launch(activity, circleId, userId, manageNickName, 0);
        } else if (R.id.sb_group == id) {
            LecturerHomeActivity.launchByGgid(activity, userId, 1);
        } else if (R.id.sb_message == id) {
            toggleManagerStatus();
        }
    }
}
