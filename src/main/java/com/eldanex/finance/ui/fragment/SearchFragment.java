/*
 * Reads type and keyword from the fragment arguments and sets up a vertical RecyclerView with
 * dividers, a SearchAdapter and a loading view. initView builds the list with load-more switched
 * off and puts the loading view into its loading state. loadData then schedules a delayed runnable
 * that colours the container red and switches the loading view to its content.
 */
package com.eldanex.finance.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.SearchAdapter;
import com.eldanex.finance.base.BaseFragment;
import com.eldanex.finance.utils.HandlerUtils;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.DividerItemDecoration2;
import com.eldanex.finance.widget.LoadMoreFooterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ButterKnife binding assigns these fields from the layout returned by getLayoutId, so each id
     * must exist in common_list_layout with a matching view class.
     */
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_container)
    FrameLayout mFrameLayout;
    @BindView(R.id.srl)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;

    private SearchAdapter adapter;
    private String type;
    private String keyword;
    private DividerItemDecoration2 itemDecoration;


    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, both type and keyword stay null; a bundle that lacks either key also
        // yields null for that key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            keyword = bundle.getString("keyword");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onReload() {

            }

        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        itemDecoration = new DividerItemDecoration2(mContext, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cast just above assumes the recycler still has a SimpleItemAnimator, such as the
        // default one. Turning off change animations stops a changed row from cross-fading. The
        // adapter is created without any initial data.
        adapter = new SearchAdapter(null, mContext);
        mRecyclerView.setAdapter(adapter);
        // Load-more is registered and then disabled, so onLoadMoreRequested is not called until
        // load-more is enabled again.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        mLoadingView.showLoading();

    }

    @Override
    protected void loadData() {
        super.loadData();
        //加载网络数据,用模拟的
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs after HandlerUtils.postDelayed is given 500L. It replaces the loading
                // state set in initView with the content view and colours the container red.
                mFrameLayout.setBackgroundColor(Color.RED);
                mLoadingView.showContent();
            }
        }, 500L);

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
