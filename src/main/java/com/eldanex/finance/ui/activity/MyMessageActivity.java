/*
 * Builds the message center by combining two requests with zip: the user's message list and the
 * circle news entry. The messages are shown in order, followed by one extra circle row of type 6,
 * in a RecyclerView with pull-to-refresh and a state layout. The unread total is posted on
 * EventBus with code 3. An event with code 32 and a true value resets and reloads the page while
 * it is on top of the stack. Tapping a row opens a page chosen by the row type and clears that
 * row's unread count locally.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.circle.message.CircleMessageCenterActivity;
import com.eldanex.finance.component.message.neican.NeicanDetailsActivity;
import com.eldanex.finance.component.contact.service.OfficialCustomerServiceActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.MyMessageAdapter;
import com.eldanex.finance.api.RequestHelper;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleNewsEnter;
import com.eldanex.finance.bean.MyMessageBean;
import com.eldanex.finance.databinding.ActivityCommonListLayoutBinding;
import com.eldanex.finance.event.CodedValue;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 我的消息
 */
public class MyMessageActivity extends FinanceBaseActivity<ActivityCommonListLayoutBinding> implements OnItemClickListener, OnRefreshListener {
    /** Adapter适配器*/
    private MyMessageAdapter adapter;
    /** 消息内容*/
    private List<MultiItemEntity> messages = new ArrayList<>();

    /**
     * The request runs on the io scheduler and delivers on the main thread. obtainPresenter from
     * the base activity is applied last to the stream.
     */
    private Observable<MyMessageBean> fetchMessages() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        return RequestHelper.chatApi
                .getMyMessages(RequestHelper.buildJsonBody(params))
                .map(RequestHelper.contentMapper())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(obtainPresenter());
    }

    /**
     * Same threading and composition as fetchMessages, but the response goes through objMapper
     * into a single circle entry.
     */
    private Observable<CircleNewsEnter> fetchCircleNews() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        return RequestHelper.circleApi.getNewsEntrance(RequestHelper.buildJsonBody(params))
                .map(RequestHelper.objMapper())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(obtainPresenter());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Clearing the rows and resetting needRefresh makes the next result behave like a first
        // load, with empty or error views instead of the refresh spinner.
        adapter.setList(null);
        needRefresh = false;
        binding.stateLayout.showLoading();

        onRefresh(binding.refreshLayout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // zip emits only when both requests have produced a value; an error from either one fails
        // the whole load and goes to handleError.
        Observable.zip(fetchCircleNews(), fetchMessages(), (circleNews, messageBean) -> {
            MessageBundle bundle = new MessageBundle();
            bundle.messageBean = messageBean;
            bundle.circleNews = circleNews;
            return bundle;
        }).subscribe(new RxSubscriber<MessageBundle>(activity) {
            @Override
            public void onSuccess(MessageBundle data) {
                // A missing circle entry also counts as empty. For example, four messages with a
                // null circleNews still clear the list and show the empty view.
                if (data == null || data.messageBean == null || data.circleNews== null ||!CollectionExtKt.isNotNullOrEmpty(data.messageBean.my_messages)) {
                    adapter.setList(null);
                    if(!needRefresh) {
                        binding.stateLayout.setEmptyVisible(true);
                    } else {
                        binding.refreshLayout.finishRefresh();
                    }
                } else {
                    // A non-empty list is cleared and reused; an empty or null one is replaced
                    // with a new list. Either way, the rows are rebuilt from scratch on every
                    // load.
                    if (messages != null&&messages.size()>0) {
                        messages.clear();
                    } else {
                        messages = new ArrayList<>();
                    }
                    // Zero is still posted so listeners can clear their badge; only negative
                    // totals are skipped.
                    if (data.messageBean.totalUnread >= 0) {
                        EventBus.getDefault().post(new CodedValue<>(3, data.messageBean.totalUnread));
                    }
                    //把数据添加到messages里面
                    messages.addAll(data.messageBean.my_messages);
                    //添加圈子数据在消息列表
                    MyMessageBean.ItemBean circle = new MyMessageBean.ItemBean();
                    circle.new_msg = data.circleNews.unread_no;
                    circle.msg = data.circleNews.msg;
                    circle.img = data.circleNews.img;
                    circle.is_system = data.circleNews.is_system;
                    circle.name = data.circleNews.name;
                    circle.time = data.circleNews.time;
                    // Type 6 is the value onItemClick uses to open the circle message center.
                    circle.type = 6;
                    messages.add(circle);
                    adapter.setList(messages);
                    // The first successful load switches to content and turns on pull-to-refresh;
                    // later loads only stop the refresh spinner.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    } else {
                        binding.refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if(!needRefresh) {
                    adapter.setList(null);
                    binding.stateLayout.showError();
                } else {
                    // Passing false ends the refresh as failed while keeping the rows already
                    // shown.
                    binding.refreshLayout.finishRefresh(false);
                }
            }

        });

    }

    @Override
    protected void initView() {
        super.initView();
        binding.titleBar.setTitleString(R.string.my_message);
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyMessageAdapter(null, this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        binding.stateLayout.showLoading();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        if (event.code == 32) {
            // The reload happens only when this activity is the current one in the stack. The cast
            // assumes events with code 32 carry a Boolean value.
            Activity activity = ActivityStackManager.getInstance().currentActivity();
            if (activity!= null && activity instanceof MyMessageActivity) {
                if ((Boolean) event.value) {
                    initialize();
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The cast assumes every row is an ItemBean, which holds for both the server messages and
        // the added circle row.
        MyMessageBean.ItemBean item = (MyMessageBean.ItemBean) adapter.getData().get(position);
        switch (item.type) {
            case 3:
                ChatWithOthersActivity.startWithUnread(this, item.id, item.name, item.new_msg);
                // The unread count is passed to the chat page first, then cleared and the row
                // redrawn so its badge disappears without a reload.
                if (item.new_msg > 0) {
                    item.new_msg = 0;
                    adapter.notifyItemChanged(position);
                }
                break;
            case 2:
                OfficialCustomerServiceActivity.Companion.startActivity(this, item.new_msg);
                if (item.new_msg > 0) {
                    item.new_msg = 0;
                    adapter.notifyItemChanged(position);
                }
                break;
            case 5:
                NotificationCenterActivity.start(this, item.new_msg);
                if (item.new_msg > 0) {
                    item.new_msg = 0;
                    adapter.notifyItemChanged(position);
                }
                break;
            case 1:
                NeicanDetailsActivity.Companion.startActivity(this, item.new_msg, 0);
                if(item.new_msg>0){
                    item.new_msg = 0;
                    adapter.notifyItemChanged(position);
                }
                break;
            case 6:
                CircleMessageCenterActivity.Companion.startActivity(this);
                if(item.new_msg>0){
                    item.new_msg = 0;
                    adapter.notifyItemChanged(position);
                }
            default:
                break;
        }
    }

    /**
     * Holds the pair produced by zip so that onSuccess receives both results in one object.
     */
    public static class MessageBundle{
        public MyMessageBean messageBean;
        public CircleNewsEnter circleNews;

    }
}
