/*
 * Edits the remark name an owner gives a fan in a circle and returns it to the caller. start
 * launches it for a result; loadData reads the circle, fan and current name from the intent, and
 * initView prefills and focuses the field, so the prefill relies on loadData running first.
 * saveRemark rejects a blank name, sends the update, and on success finishes with RESULT_OK and
 * the new name under "remarkName", which CircleFansPageActivity reads for request code 200.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityCircleFansRemarkBinding;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import java.util.HashMap;

public class CircleFansRemarkActivity extends FinanceBaseActivity<ActivityCircleFansRemarkBinding> {
    private long peopleId;
    private long circleId;
    private String hintText;

    @Override
    protected void loadData() {
        super.loadData();
        if (getIntent() != null) {
            circleId = getIntent().getLongExtra("circlesId", 0);
            peopleId = getIntent().getLongExtra("peopleId", 0);
            hintText = getIntent().getStringExtra("hintText");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding.etRemark.setText(hintText);
        binding.titleLayout.setRightLayoutClickListener(this::onSaveClicked);
        // The cursor is put after the prefilled name so typing extends it rather than replacing
        // it.
        binding.etRemark.setSelection(binding.etRemark.getText().length());
        KeyboardUtils.focusAtTextEnd(binding.etRemark);
        KeyboardUtils.toggleKeyboard(activity);
    }

    private void onSaveClicked(View view) {
        saveRemark();
    }

    private void saveRemark() {
        final String remark = binding.etRemark.getText().toString();
        // Whitespace-only input counts as blank and is rejected with a toast, and nothing is sent.
        if(StringUtils.isNullOrBlankString(remark)){
            ToastUtil.showToast("用户昵称不能为空");
        } else {
            HashMap<String, Object> hashMap = RequestParams.getBaseParams();
            hashMap.put("circlesId", circleId);
            hashMap.put("userId", peopleId);
            hashMap.put("remarkName", remark);
            ApiClient.updateRemarkName(hashMap, new RxSubscriber<Object>(activity, true) {
                @Override
                public void onSuccess(Object t) {
                    // The result is set only on success, so a failed request leaves the screen
                    // open with the user's text.
                    Intent intent = new Intent();
                    intent.putExtra("remarkName", remark);
                    CircleFansRemarkActivity.this.setResult(RESULT_OK, intent);
                    CircleFansRemarkActivity.this.finish();
                }
            }, this);
        }
    }

    public static void start(Activity activity, long circleId, long peopleId, String hintText, int requestCode) {
        Intent intent = new Intent(activity,CircleFansRemarkActivity.class);
        intent.putExtra("circlesId", circleId);
        intent.putExtra("peopleId", peopleId);
        intent.putExtra("hintText", hintText);
        // Started for a result, so the caller's requestCode comes back with the new name in
        // onActivityResult.
        activity.startActivityForResult(intent,requestCode);
    }
}
