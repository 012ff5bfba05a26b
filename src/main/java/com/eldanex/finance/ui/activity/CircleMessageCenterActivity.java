/*
 * Shows a paged list of circle messages with pull-to-refresh and load-more. loadData fetches page
 * 1 and replaces the list, while onLoadMore appends the page held in pageNum; both advance pageNum
 * from the server's pageNum when hasNextPage is set. Events 51 and 52 from the event bus set
 * isAnswer on the matching comment row. The move-selected child button toggles a comment's
 * commentState through changeCommentState, which also adopts a state taken from certain error
 * codes. Row taps and reply buttons open the post detail screen.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleMessageCenterAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleNews;
import com.eldanex.finance.bean.CircleNewsBean;
import com.eldanex.finance.databinding.ActivityCircleMessageCenterBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleMessageCenterActivity extends FinanceBaseActivity<ActivityCircleMessageCenterBinding> implements OnRefreshListener, OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener {
    /**
     * Filled only by a first-page load and then handed to the adapter; load-more pages go straight
     * to adapter.addData instead.
     */
    private final List<MultiItemEntity> messages = new ArrayList<>();
    private CircleMessageCenterAdapter adapter;
    /**
     * Next page for onLoadMore to request. It is reset to 1 on every full reload and set one past
     * the server's page while more pages remain.
     */
    private int pageNum = 1;

    /**
     * Takes no extras, because the screen loads its own data.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CircleMessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts this screen into the event bus, so the 51 and 52 events can reach handleEvent.
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // First open, retry from the state layout and pull-to-refresh all start over at page 1.
        pageNum = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("pageNum", pageNum);
        ApiClient.loadCircleNews(params, new RxSubscriber<CircleNewsBean>(activity) {
            @Override
            public void finish() {
                super.finish();
                // needRefresh becomes true only after the first non-empty load succeeds, so this
                // runs only for reloads made after content is on screen.
                if (needRefresh) {
                    binding.commonList.refreshLayout.L();
                }
            }

            @Override
            public void handleError(final Throwable e) {
                super.handleError(e);
                // Before any content has been shown, an error replaces the loading view with the
                // error view. Once content is up, a failed refresh leaves the old list in place.
                if (!needRefresh) {
                    binding.commonList.stateLayout.showError();
                }
            }

            @Override
            public void onSuccess(CircleNewsBean bean) {
                if (bean != null && CollectionExtKt.isNotNullOrEmpty(bean.list)) {
                    messages.clear();
                    messages.addAll(bean.list);
                    adapter.setList(messages);
                    // Load-more is switched off first and turned back on only when the server
                    // reports another page, so a refreshed list with no further pages cannot
                    // trigger onLoadMore.
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    if(bean.hasNextPage){
                        // Example: the server returns pageNum 1 with hasNextPage, so pageNum
                        // becomes 2 and the next onLoadMore asks for page 2. The pre-increment
                        // also changes bean.pageNum.
                        pageNum = ++bean.pageNum;
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }else{
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                    }
                    // Only on the first successful load does the screen become refreshable and
                    // swap the loading view for content.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.commonList.refreshLayout.E(true);
                        binding.commonList.stateLayout.showContent();
                    }
                }else{
                    // A null or empty result shows the empty view, even on a refresh, and leaves
                    // messages untouched.
                    binding.commonList.stateLayout.showEmpty(true);
                }
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The state layout's retry runs the same full reload.
        binding.commonList.stateLayout.setLoadingHandler(this::loadData);
        binding.commonList.refreshLayout.U(this);

        binding.commonList.rv.setHasFixedSize(true);
        // Turning off change animations stops the notifyItemChanged calls below from cross-fading
        // the row.
        if(binding.commonList.rv.getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) binding.commonList.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.commonList.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleMessageCenterAdapter(null, this);
        // Only these two child views are dispatched to onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_replay, R.id.tv_move_selected);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
        // Load-more stays off until loadData finds a next page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.commonList.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.commonList.stateLayout.setEmptyString("暂无消息");
        binding.commonList.stateLayout.showLoading();
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // Both events carry a comment id as a Long. Only the first type-71 row whose commentId
        // matches is updated, with isAnswer set to 1 for event 51 and 0 for event 52, and only
        // that row is redrawn.
        if (event.code == 51) {
            // The value must be a boxed Long, or this cast throws.
            long id = (long) event.value;
            List<MultiItemEntity> items = adapter.getData();
            if (CollectionExtKt.isNotNullOrEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    MultiItemEntity item = items.get(i);
                    if (item.getItemType() == 71) {
                        CircleNews news = (CircleNews) item;
                        if (news.commentId == id) {
                            news.isAnswer = 1;
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } else if (event.code == 52) {
            long id = (long) event.value;
            List<MultiItemEntity> items = adapter.getData();
            if (CollectionExtKt.isNotNullOrEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    MultiItemEntity item = items.get(i);
                    if (item.getItemType() == 71) {
                        CircleNews news = (CircleNews) item;
                        if (news.commentId == id) {
                            news.isAnswer = 0;
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row is cast to CircleNews whatever its type, and the item type then decides the
        // action.
        CircleNews bean = (CircleNews) this.adapter.getData().get(position);
        int itemType = adapter.getItemViewType(position);
        int id = view.getId();
        // Types 72 and 73 always open the post detail. Type 71 opens it only while isAnswer is 0,
        // and otherwise shows the text_have_replay toast.
        if (id == R.id.tv_replay) {
            if (73 == itemType) {
                CircleTrendsDetailActivity.start(activity, bean.dynamicId, 1);
            } else if (71 == itemType) {
                if (bean.isAnswer == 0) {
                    CircleTrendsDetailActivity.start(activity, bean.dynamicId, 1);
                } else {
                    ToastUtil.showToast(R.string.text_have_replay);
                }
            } else if (72 == itemType) {
                CircleTrendsDetailActivity.start(activity, bean.dynamicId, 1);
            }
        } else if (id == R.id.tv_move_selected) {
            // Only type-71 rows react to this button.
            if (71 == itemType) {
                // commentState: 0 deleted, 2 featured
                if (bean.commentState == 2) {
                    changeCommentState(1, position, bean);
                } else if (bean.commentState == 0) {
                    ToastUtil.showToast(R.string.text_have_delete);
                } else {
                    changeCommentState(2, position, bean);
                }
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        CircleNews bean = (CircleNews) this.adapter.getData().get(position);
        CircleTrendsDetailActivity.start(activity, bean.dynamicId, 1);
    }

    /**
     * Sends the requested state for the bean's commentId. The local bean and its row change only
     * on success or on a mapped error code. position is the row index captured when the button was
     * clicked.
     */
    private void changeCommentState(int state, int position, CircleNews bean) {
        HashMap<String, Object> amp = RequestParams.getBaseParams();
        amp.put("state", state);
        amp.put("commentId", bean.commentId);
        ApiClient.requestCircleEdit(amp, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object s) {
                if (state == 1) {
                    bean.commentState = 1;
                    adapter.notifyItemChanged(position);
                    ToastUtil.showToast("取消精选");
                } else if (state == 2) {
                    bean.commentState = 2;
                    adapter.notifyItemChanged(position);
                    ToastUtil.showToast("已精选");
                }
            }

            @Override
            public void onApiError(int errorCode, String errorMessage) {
                super.onApiError(errorCode, errorMessage);
                // Known error codes make the row take a matching state: 1001 sets 0, 1002 sets 1
                // and 1003 sets 2. Any other code leaves the row as it is.
                if (1001 == errorCode) {
                    bean.commentState = 0;
                    adapter.notifyItemChanged(position);
                } else if (1002 == errorCode) {
                    bean.commentState = 1;
                    adapter.notifyItemChanged(position);
                } else if (1003 == errorCode) {
                    bean.commentState = 2;
                    adapter.notifyItemChanged(position);
                }
            }
        }, this);
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> requestParams = RequestParams.getBaseParams();
        requestParams.put("pageNum", pageNum);
        ApiClient.loadCircleNews(requestParams, new RxSubscriber<CircleNewsBean>(activity) {
            @Override
            public void finish() {
                super.finish();
                // Stops any fling after each load-more attempt, whether it succeeded or failed.
                binding.commonList.rv.stopScroll();

            }

            @Override
            public void handleError(Throwable t) {
                super.handleError(t);
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(CircleNewsBean bean) {
                if (bean != null && CollectionExtKt.isNotNullOrEmpty(bean.list)) {
                    adapter.addData(bean.list);
                    // When more pages remain, pageNum advances and load-more can fire again;
                    // otherwise the end footer is shown.
                    if (bean.hasNextPage) {
                        pageNum = ++bean.pageNum;
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // An empty page also ends paging.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }, this);
    }


}
