/*
 * Builds the lecturer home list and keeps it paged, refreshable and followable. loadData asks for
 * page 1 (type 4) and lays out, in order, a title and up to two rank boards, a titled row of
 * recommended lecturers, the first ad, and a titled list of lecturers. onLoadMore appends more
 * lecturers from a separate request that shares pageNum with loadData. Clicks are routed by view
 * type: rank slots and avatars open lecturer or rank pages, ads run their command, and the follow
 * button calls attentionLecturer or cancelAttention. Those two update the clicked LecturerInfo in
 * place and redraw its row.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.LecturerAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.ADImage;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LecturerHomeBean;
import com.eldanex.finance.bean.LecturerHorizontalListBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.LecturerRankBean;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.LecturerRankDetailsActivity;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LecturerFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Shows rows of mixed view types; onItemClick and onItemChildClick branch on those types.
     */
    private LecturerAdapter adapter;
    /**
     * Rebuilt on each loadData and handed to setList; onLoadMore adds to the adapter directly.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Index of the last page requested; loadData resets it to 1 and onLoadMore raises it before
     * sending.
     */
    private int pageNum = 1;
    /**
     * Only the lecturer list is measured against this; the rank, recommended and ad rows do not
     * count.
     */
    private final int pageSize = 10;

    @Override
    protected void initView() {
        super.initView();

        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        adapter = new LecturerAdapter(context, null);
        // Only these views raise onItemChildClick; a tap anywhere else on a row goes to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.tv_subtitle, R.id.tv_play_all, R.id.ll_third, R.id.ll_second, R.id.ll_first, R.id.iv_avatar, R.id.tv_attention);
        binding.recyclerView.setFocusableInTouchMode(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Kept off until loadData sees a full page of lecturers.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.loadingView.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Reset so the next onLoadMore asks for page 2.
        pageNum = 1;
        HashMap<String, Object> map = RequestParams.create();
        map.put("type", 4);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        ApiClient.loadLecturerHomeBean(map, new RxSubscriber<LecturerHomeBean>(context) {
            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Before the first success the list is emptied and the loading view shows its
                // error state; after that the current list stays.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }

            @Override
            public void onSuccess(LecturerHomeBean result) {
                if (result != null) {
                    // A non-empty list is cleared, while an empty or null one is replaced, so
                    // setList always gets a fresh set of rows.
                    if (items != null && items.size() > 0) {
                        items.clear();
                    } else {
                        items = new ArrayList<>();
                    }
                    // The section title goes in when either rank board has data, and then it is
                    // followed by that board.
                    if ((result.lecturerFans != null && result.lecturerFans.size() > 0) || (result.hotItlb != null && result.hotItlb.size() > 0)) {
                        items.add(new TitleBean(0, "更多", getString(R.string.text_title_11), 9));
                    }
                    if (result.lecturerFans != null && result.lecturerFans.size() > 0) {
                        // The label given here is what onRankItemClick later compares with "阅读" to
                        // pick the rank type.
                        items.add(new LecturerRankBean(result.lecturerFans, "粉丝"));
                    }
                    if (result.hotItlb != null && result.hotItlb.size() > 0) {
                        items.add(new LecturerRankBean(result.hotItlb, "阅读"));
                    }
                    if (result.recommendLecturer != null && result.recommendLecturer.size() > 0) {
                        items.add(new TitleBean(getString(R.string.text_title_09)));
                        items.add(new LecturerHorizontalListBean(result.recommendLecturer));
                    }
                    if (result.advert != null && result.advert.size() > 0) {
                        // Only the first ad is shown, even when several are returned.
                        items.add(result.advert.get(0));
                    }
                    if (result.lecturerList != null && result.lecturerList.size() > 0) {
                        items.add(new TitleBean(getString(R.string.text_title_10)));
                        items.addAll(result.lecturerList);
                    }
                    // On the first success the loading view is told whether the list is empty: a
                    // reply with every section empty gives true.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.finishLoading(items.isEmpty());
                        binding.refreshLayout.E(true);
                    }
                    adapter.setList(items);
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    // For example, 10 lecturers turn load-more on, while 6 or none mark it ended,
                    // whatever the other sections held.
                    if (result.lecturerList != null && result.lecturerList.size() >= pageSize) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }


    /**
     * The avatar opens the rank details with type 1 for the "阅读" board and 0 otherwise. The three
     * slots open the lecturer at index 0, 1 or 2 of that board, so the board needs at least as
     * many entries as the slot tapped.
     */
    private void onRankItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        LecturerRankBean rankBean = (LecturerRankBean) adapter.getData().get(position);
        int type = rankBean.mString.equals("阅读") ? 1 : 0;
        int viewId = v.getId();
        if (viewId == R.id.iv_avatar) {
            LecturerRankDetailsActivity.start(context, type);
        } else if (viewId == R.id.ll_first) {
            LecturerInfo info = rankBean.mList.get(0);
            LecturerHomeActivity.launchByGgid(context, info.ggid, 0);
            ReportLogger.logRouteBusEvent("牛人-示例牛人榜-老师昵称", info.ggid);
        } else if (viewId == R.id.ll_second) {
            LecturerInfo info = rankBean.mList.get(1);
            LecturerHomeActivity.launchByGgid(context, info.ggid, 0);
            ReportLogger.logRouteBusEvent("牛人-示例牛人榜-老师昵称", info.ggid);
        } else if (viewId == R.id.ll_third) {
            LecturerInfo info = rankBean.mList.get(2);
            LecturerHomeActivity.launchByGgid(context, info.ggid, 0);
            ReportLogger.logRouteBusEvent("牛人-示例牛人榜-老师昵称", info.ggid);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View v, int position) {
        int viewType = adapter.getItemViewType(position);
        // 40 is a rank board, 41 a lecturer row, and for 0 any registered child opens the rank
        // details with type 0.
        switch (viewType) {
            case 40:
                onRankItemClick(adapter, v, position);
                break;
            case 41:
                int viewId = v.getId();
                if (viewId == R.id.tv_attention) {
                    LecturerInfo info = (LecturerInfo) adapter.getData().get(position);
                    TextView view = (TextView) v;
                    // attention 0 sends a follow and 1 an unfollow; any other value does nothing.
                    if (info.attention == 0) { //关注
                        attentionLecturer(info, view, position);
                    } else if (info.attention == 1) {//取消关注
                        cancelAttention(info, view, position);
                    }
                }
                break;
            case 0:
                LecturerRankDetailsActivity.start(context, 0);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View v, int position) {
        int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            // An ad row runs its act_type command through a parser backed by a navigation handler;
            // the context must be an Activity for the cast to work.
            case 6:
                ADImage image = (ADImage) adapter.getData().get(position);
                WebCmdParser parser = new WebCmdParser();
                NavActionHandler handler = new NavActionHandler((Activity) context);
                parser.setActions(handler);
                parser.handleCommand(image.act_type);
                break;
            case 41:
                LecturerInfo info = (LecturerInfo) adapter.getData().get(position);
                LecturerHomeActivity.launchByGgid(context, info.ggid, 0);
                ReportLogger.logRouteBusEvent("牛人-精选牛人-牛人头像", info.ggid);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Uses a different request from loadData, sending only the page number and size. The next
        // page number is raised first and put back on error, so a retry asks for the same page.
        final HashMap<String, Object> map = RequestParams.create();
        map.put("pagenum", ++pageNum);
        map.put("pagesize", pageSize);
        ApiClient.loadLecturerInfoListByTag(map, new RxSubscriber<List<LecturerInfo>>(context) {
            @Override
            public void finish() {
                super.finish();
                binding.recyclerView.stopScroll();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(List<LecturerInfo> result) {
                if (result != null && result.size() > 0) {

                    adapter.addData(result);

                    // A full page keeps load-more going; a short page, an empty page or null ends
                    // it.
                    if (result.size() >= pageSize) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }


    private void attentionLecturer(final LecturerInfo info, final View view, final int position) {
        // The button is not clickable while the request runs, so repeated taps cannot send
        // duplicates; finish makes it clickable again.
        view.setClickable(false);
        HashMap<String, Object> map = RequestParams.create();
        map.put("lecturerGgid", info.ggid);
        map.put("soucer", 7);
        // The true passed here goes with the onApiError override below.
        ApiClient.loadUserAttentionWithError(map, new RxSubscriber<UserAttention>(context, true) {
            @Override
            public void onApiError(int code, String message) {
                // API error code 1002 gets the same local update as a successful follow instead of
                // the base error handling.
                if (1002 == code) {
                    info.attention = 1;
                    info.attentionCount++;
                    adapter.notifyItemChanged(position);
                    ToastUtil.showToast(R.string.text_attention_succ);
                } else {
                    super.onApiError(code, message);
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void onSuccess(UserAttention result) {
                // The count goes up by one and only the row at the position captured at click time
                // is redrawn.
                if (result != null && result.isAttention()) {
                    info.attention = 1;
                    info.attentionCount++;
                    adapter.notifyItemChanged(position);
                    ToastUtil.showToast(R.string.text_attention_succ);
                }
            }
        }, this);
    }

    private void cancelAttention(final LecturerInfo info, final View view, final int position) {
        // The button is not clickable while the request runs; finish turns it back on.
        view.setClickable(false);
        HashMap<String, Object> map = RequestParams.create();
        map.put("lecturerGgid", info.ggid);
        ApiClient.loadDataResult(map, new RxSubscriber<DataResultBean>(context, true) {
            @Override
            public void onApiError(int code, String message) {
                // API error code 1001 is handled like a successful unfollow: the state goes to 0
                // and the count goes down by one.
                if (1001 == code) {
                    info.attention = 0;
                    info.attentionCount--;
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    adapter.notifyItemChanged(position);
                } else {
                    super.onApiError(code, message);
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void onSuccess(DataResultBean result) {
                if (result != null) {
                    // Only a data value of 1 counts as unfollowed; any other value leaves the row
                    // as it was.
                    if (1 == result.data) {
                        info.attention = 0;
                        info.attentionCount--;
                        ToastUtil.showToast(R.string.text_cancel_attention_succ);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        }, this);
    }

}
