/*
 * Moves a set of circle fans into an existing or new group. The caller's intent supplies the
 * circle, the current group and the fan ids; loadData fetches the circle's groups and pre-checks
 * the current one. Tapping another group, or confirming a new name in the add dialog, funnels into
 * moveFansToGroup, which sends every selected id in one request. On success, fromType picks
 * between returning to CircleDetailActivity and finishing with code 56, which
 * CircleFansPageActivity answers by reloading.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleFansGroupManagerAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleFansListBean;
import com.eldanex.finance.bean.GroupType;
import com.eldanex.finance.databinding.ActivityCircleFansGroupManagerBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class CircleFansGroupManagerActivity extends FinanceBaseActivity<ActivityCircleFansGroupManagerBinding> implements OnItemClickListener {
    /**
     * Read from the "circlesId" extra, the key that start writes.
     */
    private long circleId;
    /**
     * 0 sends the user back to CircleDetailActivity after a move; any other value finishes this
     * screen instead, and CircleFansPageActivity passes 1.
     */
    private int fromType;
    private CircleFansGroupManagerAdapter adapter;
    /**
     * Fan ids to move, copied from the intent once and never changed afterwards, so its size is
     * the head count added to the target group.
     */
    private final HashSet<Long> selectedIds = new HashSet<>();
    /**
     * The fans' current group, used only to pre-check the matching row; moveFansToGroup's
     * parameter of the same name shadows it.
     */
    private long groupId;

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            circleId = getIntent().getLongExtra("circlesId", 0);
            groupId = getIntent().getLongExtra("groupId", 0);
            fromType = getIntent().getIntExtra("fromType", 0);
            // The set was stored as a Serializable extra by start; a missing extra leaves
            // selectedIds empty.
            HashSet ids = (HashSet) getIntent().getSerializableExtra("longHashSet");
            if (ids != null) {
                selectedIds.addAll(ids);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();
        hashMap.put("circleId",circleId);
        // Only page 0 is requested, so the list holds whatever groups that single page returns.
        hashMap.put("pageNum",0);
        ApiClient.loadCircleFansList(hashMap, new RxSubscriber<CircleFansListBean>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(CircleFansListBean t) {
                // A null body or an empty groupType list both show the empty state, and the
                // adapter keeps its earlier data.
                if (t == null || !CollectionExtKt.isNotNullOrEmpty(t.groupType)) {
                    binding.loadingView.showEmpty(true);
                } else {
                    // Only the first group whose id equals groupId is checked; if none matches, no
                    // row starts checked.
                    for (GroupType type : t.groupType) {
                        if (type.id == groupId) {
                            type.isChecked = true;
                            break;
                        }
                    }
                    adapter.setList(t.groupType);
                    binding.loadingView.showContent();
                }
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.titleLayout.setTitleString("移动分组");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new CircleFansGroupManagerAdapter(activity);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        // This activity is the click listener, and onClick routes the container tap to the
        // add-group dialog.
        binding.clContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.cl_container) {
            showAddGroupDialog();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Read from this.adapter rather than the callback's adapter argument so the list keeps its
        // GroupType type.
        GroupType bean = (GroupType) this.adapter.getData().get(position);
        // Tapping the already-checked group does nothing, so fans are never moved into the group
        // they are already in.
        if (!bean.isChecked) {
            if(bean.id != 0 && bean.groupNum > 200){
                showGroupLimitTip("每组不可超过200人");
                return;
            }
            int selectCount = selectedIds.size();
            // Group id 0 skips the size limit. For other groups the current size plus the fans
            // being moved must stay within 200, e.g. 197 + 3 = 200 passes while 198 + 3 = 201
            // shows the tip.
            if(bean.id != 0 && bean.groupNum + selectCount > 200){
                showGroupLimitTip("每组不可超过200人");
                return;
            } else {
                moveFansToGroup(bean.groupName, bean.id);
            }
        }
    }

    private void showAddGroupDialog() {
        EditText editText = (EditText) View.inflate(AppContext.getContext(), R.layout.dialog_new_group_edittext, null);
        // Buttons don't dismiss the dialog on their own, so a blank name leaves it open for
        // another try; cancel and the success path dismiss it explicitly.
        new MessageDialog.Builder(activity)
                .setCancelable(false)
                .setTitleVisible(false)
                .setDismissOnButtonClick(false)
                .setMessage("添加分组")
                .setCustomView(editText)
                .setCancelButton("取消", (dialog, which) -> dialog.dismiss())
                .setConfirmButton("添加", (dialog, which) -> onNewGroupConfirmed(editText, dialog, which))
                .show();
        // The 200 ms delay lets the dialog attach the EditText before it takes focus and the
        // keyboard opens.
        editText.postDelayed(() -> {
            KeyboardUtils.focusAtTextEnd(editText);
            KeyboardUtils.toggleKeyboard(AppContext.getContext());
        }, 200);
    }

    private void showGroupLimitTip(String msg) {
        new MessageDialog.Builder(activity)
                .setTitleVisible(false)
                .setMessage(msg)
                .setConfirmButton("知道了", (dialog, which) -> {
                })
                .show();
    }

    private void onNewGroupConfirmed(EditText editText, DialogInterface dialog, int which) {
        String string = editText.getText().toString();
        if (StringUtils.isNullOrBlankString(string)) {
            ToastUtil.showToast("新建组名不能为空");
        } else {
            // -1 tells moveFansToGroup to leave out groupId, so the request names a new group
            // instead of an existing one.
            moveFansToGroup(string, -1);
            dialog.dismiss();
        }
    }

    // A groupId of -1 creates a new group with the given name
    private void moveFansToGroup(String groupName, long groupId) {
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();
        hashMap.put("circleId", circleId);
        hashMap.put("groupName", groupName);
        if (groupId != -1) {
            hashMap.put("groupId", groupId);
        }
        // Each id is followed by a comma, so {5, 9} is sent as "5,9,", in HashSet iteration order.
        StringBuilder uids = new StringBuilder();
        for (Long id : this.selectedIds) {
            uids.append(id).append(",");
        }
        hashMap.put("uids", uids);
        ApiClient.requestCircleObject(hashMap, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object t) {
                onMoveSucceeded();
            }
        }, this);
    }

    private void onMoveSucceeded() {
        EventBus.getDefault().post(new CodedValue<>(54));
        ToastUtil.showToast("设置成功");
        if(fromType == 0){
            Intent intent = new Intent();
            // CLEAR_TOP with SINGLE_TOP brings an existing CircleDetailActivity forward and drops
            // the activities above it, this one included, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(activity, CircleDetailActivity.class);
            intent.putExtra("circleId",circleId);
            activity.startActivity(intent);
        } else {
            // CircleFansPageActivity reloads on code 56, so its group label matches the move
            // before it comes back into view.
            EventBus.getDefault().post(new CodedValue<>(56));
            finish();
        }
    }

    public static void start(Context context, long circleId, long groupId, HashSet<Long> hashSet, int fromType) {
        Intent intent = new Intent(context, CircleFansGroupManagerActivity.class);
        intent.putExtra("circlesId", circleId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("longHashSet", hashSet);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }
}
