/*
 * Runs a chat screen with the official customer service: it loads the newest page of messages,
 * sends typed text, polls for newer messages and pulls older pages on swipe refresh. All of these
 * read and write the shared messages list, which backs chatAdapter. The first successful load of
 * the newest page starts polling. onPause stops it, and onResume restarts it once data exists. A
 * code 32 event with a true value resets the screen to its loading state and reloads it from
 * scratch.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.ChatWithOthersAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.ChatWithOthersBean;
import com.eldanex.finance.bean.NewChatWithOthersBean;
import com.eldanex.finance.databinding.ActivityOfficialCustomerServiceBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 官方客服
 */
public class OfficialCustomerServiceActivity extends FinanceBaseActivity<ActivityOfficialCustomerServiceBinding> implements OnRefreshListener {

    /**
     * Kept in step by the TextWatcher in initView on every edit, so sendMessage reads these fields
     * instead of querying the EditText. Clearing the field after a send sets inputEmpty back to
     * true through the same watcher.
     */
    private boolean inputEmpty = true;
    private String inputText = "";

    private InputMethodManager inputMethodManager;

    private ChatWithOthersAdapter chatAdapter;
    /**
     * Index 0 holds the cursor that onRefresh uses to ask for older pages, and the last entry
     * holds the cursor that polling uses to ask for newer ones. Each network result inserts into
     * this list and then hands it to the adapter again.
     */
    private final List<MultiItemEntity> messages = new ArrayList<>();

    /**
     * Null means no poll is running; onResume relies on this to decide whether to restart polling.
     */
    private Disposable requestSubscription;  // 轮询网络请求

    /**
     * Taken from the "msg_count" extra. Only a value above zero makes loadMessages post the
     * unread-count event.
     */
    private int msgCount;

    private void scrollToBottom() {
        binding.recyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Asks for messages newer than the created_at of the last entry and appends them. This needs a
     * non-empty list whose last entry is a MessageBean. Polling is only started after a non-empty
     * first page, and onResume checks the size before restarting it.
     */
    private void loadMoreMessages(Long aLong) throws Exception {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("created_at",((ChatWithOthersBean.MessageBean) messages.get(messages.size()-1)).created_at);
        ApiClient.getOfficialNewMessages(params, new RxSubscriber<NewChatWithOthersBean>(activity) {
            @Override
            public void onSuccess(NewChatWithOthersBean messageBeans) {
                // A null or empty result leaves the list and the scroll position alone, so a poll
                // with nothing new does not move the view.
                if(messageBeans!=null&&messageBeans.messages!=null&&messageBeans.messages.size()>0) {
                    messages.addAll(messageBeans.messages);
                    chatAdapter.setList(messages);
                    binding.recyclerView.scrollToPosition(messages.size()-1);
                }
            }
        }, activity);
    }

    private void sendMessage() {
        if (inputEmpty) {
            ToastUtil.showToast(getResources().getString(R.string.text_chat_no_empty));
            return;
        }
        // Blocks duplicate sends while the request is in flight. finish() re-enables the button
        // whether the send succeeded or failed.
        binding.sendButton.setClickable(false);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("content", inputText);
        ApiClient.sendOfficialMessage(params, new RxSubscriber<ChatWithOthersBean.MessageBean>(activity, true) {
            @Override
            public void finish() {
                super.finish();
                hideKeyboard();
                binding.sendButton.setClickable(true);
            }

            @Override
            public void onSuccess(ChatWithOthersBean.MessageBean messageBean) {
                if (messageBean != null) {
                    // Clearing the field also runs the TextWatcher, which resets inputEmpty.
                    binding.contentEdit.setText("");
                    messages.add(messageBean);
                    binding.recyclerView.scrollToPosition(messages.size() - 1);
                    chatAdapter.setList(messages);
                }
            }
        }, this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, OfficialCustomerServiceActivity.class);
        context.startActivity(starter);
    }

    /**
     * The count travels as the "msg_count" extra, which initView reads into msgCount.
     */
    public static void startWithMsgCount(Context context,int msgCount) {
        Intent starter = new Intent(context, OfficialCustomerServiceActivity.class);
        starter.putExtra("msg_count",msgCount);
        context.startActivity(starter);
    }

    /**
     * An empty createdAt fetches the newest page of up to 10 messages and replaces the list. A
     * non-empty one fetches the page before that timestamp and prepends it.
     */
    private void loadMessages(String createdAt) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("per",Integer.valueOf(10));
        if (!TextUtils.isEmpty(createdAt)) {
            params.put("created_at", createdAt);
        }
        ApiClient.getOfficialMessageList(params, new RxSubscriber<NewChatWithOthersBean>(activity, true) {
            @Override
            public void onSuccess(NewChatWithOthersBean dataBean) {
                if (dataBean != null && dataBean.messages != null) {
                    // Posts a CodedValue with code 3 carrying totalUnread, but only when the
                    // screen was opened with a positive msg_count.
                    if(msgCount>0&&dataBean.totalUnread>=0) {
                        CodedValue<Integer> leaveMsgCountEvent = new CodedValue<>(3, Integer.valueOf(dataBean.totalUnread));
                        EventBus.getDefault().post(leaveMsgCountEvent);
                    }
                    // needRefresh is false until the first successful load. That load swaps the
                    // loading view for content and calls E(true). Later loads only call L() on
                    // swipeLayout.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.swipeLayout.E(true);
                        binding.loadingView.showContent();
                    } else {
                        binding.swipeLayout.L();
                    }

                    if (dataBean.messages.size() > 0) {
                        if (!TextUtils.isEmpty(createdAt)) {
                            // For example, a page of three is reversed and inserted as one block
                            // before the current first entry. Existing entries shift right by
                            // three, and the new index 0 becomes the cursor for the next
                            // onRefresh.
                            Collections.reverse(dataBean.messages);
                            messages.addAll(0, dataBean.messages);
                            chatAdapter.setList(messages);
                            binding.recyclerView.scrollToPosition(0);
                        } else {
                            // Only the newest-page load replaces the list and restarts polling, so
                            // each reload leaves at most one active poll.
                            messages.clear();
                            messages.addAll(dataBean.messages);
                            Collections.reverse(messages);
                            chatAdapter.setList(messages);
                            binding.recyclerView.scrollToPosition(messages.size() - 1);
                            startPolling();
                        }

                    }

                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // A failure before any success shows the error view with an empty adapter. Later
                // failures keep the loaded messages and only call L().
                if (!needRefresh) {
                    chatAdapter.setList(null);
                    binding.loadingView.showError();
                } else {
                    binding.swipeLayout.L();
                }
            }
        }, this);
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void loadInitialMessages() {
        loadMessages("");
    }

    private void onSendClick(View v) {
        sendMessage();
    }

    /**
     * A smaller bottom means the list got shorter, for example when the keyboard opens. The scroll
     * is posted so that it runs after the layout pass, using the new height.
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            binding.recyclerView.post(() -> {
                scrollToBottom();
            });
        }
    }

    /**
     * Sets needRefresh back to false so that the next success shows the content view again, as on
     * first launch.
     */
    @Override
    public void initialize() {
        super.initialize();
        needRefresh = false;
        binding.loadingView.showLoading();
        loadData();
    }

    /**
     * Disposes any earlier interval first, so at most one poll is running at a time.
     */
    public void startPolling() {
        if (requestSubscription != null) {
            requestSubscription.dispose();
        }
        requestSubscription = RxHelper.interval(30, aLong -> {
            loadMoreMessages(aLong);
        },activity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadMessages("");
    }

    @Override
    protected void initView() {
        super.initView();
        if(getIntent()!=null) {
            String title = getIntent().getStringExtra("name");
            long toUserId = getIntent().getLongExtra("id", 0);
            // Defaults to 0 when the extra is absent, which turns off the unread-count event.
            msgCount = getIntent().getIntExtra("msg_count",0);
        }


        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s.toString();
                inputEmpty = TextUtils.isEmpty(inputText);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.loadingView.setEmptyString(getString(R.string.text_empty_message));
        // The loading view's retry action runs the same newest-page load as first launch.
        binding.loadingView.setLoadingHandler(() -> {
            loadInitialMessages();
        });

        binding.sendButton.setOnClickListener(this::onSendClick);
        binding.swipeLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.recyclerView.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });

        // Starts with no data; the first successful loadMessages fills it.
        chatAdapter = new ChatWithOthersAdapter(null, activity);
        chatAdapter.addChildClickViewIds(R.id.icon_avatar);
        binding.recyclerView.setAdapter(chatAdapter);
        binding.loadingView.showLoading();
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // event.value is unboxed to boolean, so it must be a non-null Boolean for code 32.
        if (event.code == 32) {
            // Only reloads when ActivityStackManager reports an OfficialCustomerServiceActivity as
            // the current activity.
            Activity activity = ActivityStackManager.getInstance().currentActivity();
            if (activity != null && activity instanceof OfficialCustomerServiceActivity) {
                if ((Boolean) event.value) {
                    initialize();
                }
            }
        }
    }

    /**
     * 加载更早的消息
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Uses the first entry's created_at as the cursor for the next older page. With no
        // messages there is nothing to page from, so it only calls L().
        if (messages.size() > 0) {
            loadMessages(((ChatWithOthersBean.MessageBean) messages.get(0)).created_at);
        } else {
            binding.swipeLayout.L();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onPause() {
        // Nulling the handle is what lets onResume see that polling must be restarted.
        if (requestSubscription != null) {
            requestSubscription.dispose();
            requestSubscription = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Polling needs a completed first load and a last entry to read created_at from.
        if(needRefresh) {
            if(messages.size()>0) {
                if(requestSubscription==null) {
                    startPolling();
                }
            }
        }
        super.onResume();
    }
}
