/*
 * Lets the user look up fans of one circle by nickname and open the page of a chosen result. The
 * circle id arrives as an intent extra from start and is read in setupWindowFeatures. Every search
 * goes through searchFans, whether it comes from the search text button, the keyboard's search key
 * or the loading view's retry. searchFans sends the circle id and keyword to ApiClient and fills
 * the adapter from the response. Tapping a row reads the bean at that position and passes its
 * person id, the circle id and its online flag to CircleFansPageActivity.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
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
import com.eldanex.finance.adapter.CircleFansSearchAdapter;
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
import java.util.List;

public class CircleSearchFansInCircleActivity extends FinanceBaseActivity<ActivityCircleFansSearchBinding> implements OnItemClickListener {

    private CircleFansSearchAdapter adapter;
    /**
     * Circle the search is limited to. It stays 0 when the intent lacks the "circlesId" extra, and
     * that 0 is then sent with each search.
     */
    private long circlesId;

    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        if (getIntent() != null) {
            circlesId = getIntent().getLongExtra("circlesId", 0L);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        binding.loadingView.setEmptyImg(R.drawable.icon_empty_search);
        binding.loadingView.setEmptyString(getResources().getString(R.string.search_empty));
        binding.loadingView.showContent();

        // The loading view's retry re-runs searchFans, so it reads whatever text is in the box at
        // that moment, not the keyword of the failed request.
        binding.loadingView.setLoadingHandler(this::searchFans);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new CircleFansSearchAdapter(activity);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);

        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });

        // Puts the cursor at the end of the search box and toggles the keyboard so the user can
        // start typing on entry.
        KeyboardUtils.focusAtTextEnd(binding.etSearchContent);
        KeyboardUtils.toggleKeyboard(activity);

        binding.backBtn.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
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
        // Reads from the field adapter, not the listener parameter of the same name; position
        // indexes the list last passed to setList.
        CircleFansSearchBean bean = (CircleFansSearchBean) this.adapter.getData().get(position);
        CircleFansPageActivity.start(activity, bean.peopleId, circlesId, bean.onLine);
    }

    private void searchFans() {
        String keyWord = binding.etSearchContent.getText().toString();
        // A blank keyword stops here with a toast, before the loading state or the adapter's
        // keyword change, so the current list is left as it is.
        if (StringUtils.isNullOrBlankString(keyWord)) {
            ToastUtil.showToast("昵称不能为空");
            return;
        }
        binding.loadingView.showLoading();

        // The keyword is set on the adapter before the request is sent, whatever the outcome of
        // that request.
        adapter.setKeyword(keyWord);

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("circlesId", circlesId);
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
                        // A null or empty list shows the empty state with the search image and
                        // string set in initView; a non-empty one replaces the adapter's whole
                        // list.
                        if (CollectionExtKt.isNullOrEmpty(t)) {
                            binding.loadingView.showEmpty(true);
                        } else {
                            adapter.setList(t);
                            binding.loadingView.showContent();
                        }
                    }
                }, this);
    }


    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchFans();
            return true;
        }
        return false;
    }

    /**
     * Opens the screen for circlesId with a plain startActivity, so no result comes back to the
     * caller.
     */
    public static void start(Context context, long circlesId) {
        Intent intent = new Intent(context, CircleSearchFansInCircleActivity.class);
        intent.putExtra("circlesId", circlesId);
        context.startActivity(intent);
    }

}
