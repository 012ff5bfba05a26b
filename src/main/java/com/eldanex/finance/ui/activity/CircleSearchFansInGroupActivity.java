/*
 * Searches the fans of a circle group by nickname and lets the user tick or untick results. The
 * ticked person ids go back to the caller as an activity result. The starting selection comes in
 * through the "longHashSet" extra, which only startWithSelected sets, and is copied into
 * selectedIds. That is the one set that item taps update and finish returns. Each search sends the
 * circle id, group id and keyword, and rows already in selectedIds are marked selected before the
 * list is shown, so picks survive across searches.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleFansSearchInGroupAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleFansSearchBean;
import com.eldanex.finance.databinding.ActivityCircleFansSearchBinding;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CircleSearchFansInGroupActivity extends FinanceBaseActivity<ActivityCircleFansSearchBinding>
        implements OnItemClickListener {

    private CircleFansSearchInGroupAdapter adapter;
    private long circlesId;
    private long groupId;
    /**
     * Ids ticked so far across all searches. It is final, so the same set is filled from the
     * intent, changed by taps and put into the result.
     */
    private final HashSet<Long> selectedIds = new HashSet<>();

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            circlesId = getIntent().getLongExtra("circlesId", 0L);
            groupId = getIntent().getLongExtra("groupId", 0L);
            // Unchecked cast of the serializable extra. A missing extra gives null, and the
            // selection then starts empty.
            HashSet<Long> selectedHashSet = (HashSet<Long>) getIntent().getSerializableExtra("longHashSet");
            if (selectedHashSet != null) {
                this.selectedIds.addAll(selectedHashSet);
            }

        }
    }

    @Override
    protected void initView() {
        super.initView();

        binding.loadingView.setEmptyImg(R.drawable.icon_empty_search);
        binding.loadingView.setEmptyString(getResources().getString(R.string.search_empty));
        binding.loadingView.showContent();

        binding.loadingView.setLoadingHandler(this::searchFans);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CircleFansSearchInGroupAdapter(activity);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);

        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });

        KeyboardUtils.focusAtTextEnd(binding.etSearchContent);
        KeyboardUtils.toggleKeyboard(activity);

        binding.backBtn.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);

    }

    /**
     * Every call to finish, from the back button or elsewhere, reports RESULT_OK with the current
     * selection, even when nothing changed. An empty selection comes back as an empty set rather
     * than as a cancel.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("longHashSet", selectedIds);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_search == id) { //search
            searchFans();
        } else if (R.id.back_btn == id) {
            finish();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Flips the row's isSelect and mirrors it in selectedIds. For example, person 7 tapped
        // once is added and tapped again is removed; only that row is rebound.
        CircleFansSearchBean bean = (CircleFansSearchBean) this.adapter.getData().get(position);
        boolean isSelect = !bean.isSelect;
        bean.isSelect = isSelect;
        if (isSelect) {
            selectedIds.add(bean.peopleId);
        } else {
            selectedIds.remove(bean.peopleId);
        }
        this.adapter.notifyItemChanged(position);
    }

    private void searchFans() {
        String keyWord = binding.etSearchContent.getText().toString();
        // Blank input only shows a toast; no request is sent and the selection is untouched.
        if (StringUtils.isNullOrBlankString(keyWord)) {
            ToastUtil.showToast("昵称不能为空");
            return;
        }
        binding.loadingView.showLoading();

        adapter.setKeyword(keyWord);

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circlesId);
        // Unlike the circle-wide search, the group id is sent too, so the request is limited to
        // this group.
        params.put("groupId", groupId);
        params.put("keyWords", keyWord);

        ApiClient.loadCircleFansSearchList(params,
                new RxSubscriber<List<CircleFansSearchBean>>(activity, true) {
                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        binding.loadingView.showError();
                    }

                    @Override
                    public void onSuccess(List<CircleFansSearchBean> t) {
                        if (CollectionExtKt.isNullOrEmpty(t)) {
                            binding.loadingView.showEmpty(true);
                        } else {
                            // Marks returned rows whose id is already selected. With {3, 9}
                            // selected and results for 3, 5 and 9, rows 3 and 9 come up ticked.
                            // This loop only sets isSelect to true, never false.
                            for (Long peopleId : selectedIds) {
                                for (CircleFansSearchBean bean : t) {
                                    if (bean.peopleId == peopleId) {
                                        bean.isSelect = true;
                                    }
                                }
                            }
                            adapter.setList(t);
                            binding.loadingView.showContent();
                        }
                    }
                }, this);
    }


    /**
     * Same effect as the search button; only the keyboard search action is consumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchFans();
            return true;
        }
        return false;
    }

    /**
     * Sends no "longHashSet" extra, so selectedIds begins empty.
     */
    public static void startForResult(Activity activity, long circlesId, long groupId, int requestCode) {
        Intent intent = new Intent(activity, CircleSearchFansInGroupActivity.class);
        intent.putExtra("circlesId", circlesId);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the caller's set as the "longHashSet" extra. The set returned under the same key on
     * RESULT_OK is what CircleSentGroupMsgActivity reads back.
     */
    public static void startWithSelected(Activity activity, long circlesId, long groupId,
                                         HashSet<Long> selectedIds, int requestCode) {
        Intent intent = new Intent(activity, CircleSearchFansInGroupActivity.class);
        intent.putExtra("circlesId", circlesId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("longHashSet", selectedIds);
        activity.startActivityForResult(intent, requestCode);
    }

}
