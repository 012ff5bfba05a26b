/*
 * Lets the user pick a group within a circle from a list supplied by the caller, and add new
 * groups to it. start packs the group list and circlesId into the intent, and setupWindowFeatures
 * reads them back before initView shows the list. Tapping the container opens a dialog; a
 * confirmed name goes to addGroup, which inserts the server's new group at the top of the shared
 * groups list. Tapping a group opens CircleMoveGroupSelectUserActivity for that group.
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
import com.eldanex.finance.adapter.CircleSelectGroupAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.AddGroup;
import com.eldanex.finance.bean.GroupType;
import com.eldanex.finance.databinding.ActivityCircleSelectGroupBinding;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CircleMoveGroupActivity extends FinanceBaseActivity<ActivityCircleSelectGroupBinding> implements OnItemClickListener {
    private CircleSelectGroupAdapter adapter;
    /**
     * Read from the intent and later mutated by addGroup. It is null when the extra is absent.
     */
    private List<GroupType> groups;
    private long circlesId;

    /**
     * On success, builds a local GroupType with the server's groupId and a member count of 0, then
     * inserts it at index 0 so the new group shows first. Nothing changes on failure.
     */
    private void addGroup(String groupName) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circlesId);
        params.put("groupName", groupName);
        ApiClient.loadAddGroup(params, new RxSubscriber<AddGroup>(activity, true) {
            @Override
            public void onSuccess(AddGroup bean) {
                GroupType groupBean = new GroupType();
                groupBean.groupName = groupName;
                groupBean.id = bean.groupId;
                groupBean.groupNum = 0L;
                groups.add(0,groupBean);
                adapter.setList(groups);
            }
        }, this);
    }

    /**
     * A blank name shows a toast and returns without dismissing. Because the dialog does not
     * dismiss on button clicks, it stays open for another try.
     */
    private void onNewGroupConfirmed(EditText editText, DialogInterface dialogInterface, int i) {
        String newGroupName = editText.getText().toString();
        if (StringUtils.isNullOrBlankString(newGroupName)) {
            ToastUtil.showToast("新建组名不能为空");
            return;
        }
        addGroup(newGroupName);
        dialogInterface.dismiss();
    }

    private void showAddGroupDialog() {
        EditText editText = (EditText) View.inflate(AppContext.getContext(), R.layout.dialog_new_group_edittext, null);
        new MessageDialog.Builder(activity).setCancelable(false).setTitleVisible(false).setDismissOnButtonClick(false).setMessage("添加分组")
                .setCustomView(editText).setCancelButton("取消", (dialog, which) -> dialog.dismiss())
                .setConfirmButton("添加", (dialog, which) -> onNewGroupConfirmed(editText, dialog, which)).show();

        // Focus and the keyboard toggle wait 200 ms so they happen after the dialog has been
        // shown.
        editText.postDelayed(() -> {
            KeyboardUtils.focusAtTextEnd(editText);
            KeyboardUtils.toggleKeyboard(AppContext.getContext());
        }, 200);
    }

    /**
     * The list must be Serializable at runtime, or the cast throws while the intent is being
     * built.
     */
    public static void start(Context context, List<GroupType> groups, long circlesId) {
        Intent intent = new Intent(context, CircleMoveGroupActivity.class);
        intent.putExtra("groupType", (Serializable) groups);
        intent.putExtra("circlesId", circlesId);
        context.startActivity(intent);
    }

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        // Read here so groups and circlesId are set before initView uses them; circlesId defaults
        // to 0.
        if (getIntent() != null) {
            this.groups = (List<GroupType>) getIntent().getSerializableExtra("groupType");
            this.circlesId = getIntent().getLongExtra("circlesId", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new CircleSelectGroupAdapter(activity);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.titleLayout.setTitleString("选择一个分组");
        // The container click is handled by this activity's onClick, which opens the add dialog.
        binding.clContainer.setOnClickListener(this);
        adapter.setList(groups);
        binding.loadingView.showContent();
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
        GroupType item = this.adapter.getData().get(position);
        // Passes on the circle id together with the tapped group's id and name.
        CircleMoveGroupSelectUserActivity.start(activity, circlesId, item.id, item.groupName);
    }
}
