/*
 * A one-to-one chat with a lecturer, picked by the "id" and "name" extras. The first load fetches
 * the newest page of 10, stores it in messages and starts a repeating poll that appends anything
 * newer than the last entry. Pull-to-refresh fetches the page older than the first entry and
 * prepends it. The inherited needRefresh flag records whether the first load has succeeded: until
 * then, errors show the state layout's error view, and afterwards they only stop the refresh
 * spinner. Polling is disposed in onPause and restarted in onResume. Sends are allowed only when
 * the server's user_msg_status enabled chat, and each sent message is appended from the server's
 * reply.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.eldanex.lib_base.util.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChatWithOthersActivity extends FinanceBaseActivity<ActivityOfficialCustomerServiceBinding> implements OnItemChildClickListener, OnRefreshListener {

    private ChatWithOthersAdapter adapter;
    /**
     * The single backing list for the adapter. The first load replaces it, refresh pages are
     * prepended and polled or sent messages are appended, so index 0 and the last index are the
     * paging cursors.
     */
    private final List<MultiItemEntity> messages = new ArrayList<>();
    private String lecturerName;
    private long lecturerId;
    /**
     * Comes only from startWithUnread; when it is 0, loads never post the unread-count event.
     */
    private int unreadCount;
    private InputMethodManager inputMethodManager;
    private boolean inputEmpty = true;
    /**
     * Null whenever no poll timer is running; onResume tests this to avoid starting a second
     * timer.
     */
    private Disposable pollDisposable;
    private String inputContent = "";
    /**
     * False until a first load succeeds and reports user_msg_status, so sending is refused before
     * then.
     */
    private boolean chatEnabled;

    public static void start(Context context, long lecturerId, String lecturerName) {
        Intent intent = new Intent(context, ChatWithOthersActivity.class);
        intent.putExtra("id", lecturerId);
        intent.putExtra("name", lecturerName);
        context.startActivity(intent);
    }

    public static void startWithUnread(Context context, long lecturerId, String lecturerName, int unread) {
        Intent intent = new Intent(context, ChatWithOthersActivity.class);
        intent.putExtra("id", lecturerId);
        intent.putExtra("name", lecturerName);
        intent.putExtra("msg_count", unread);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Resetting needRefresh makes the next load behave as a first load again: it shows content
        // or an error state and replaces the list.
        needRefresh = false;
        binding.stateLayout.showLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // An id of 0 means no "id" extra was given, so the empty state is shown and no request is
        // made.
        if (lecturerId == 0) {
            binding.stateLayout.setEmptyVisible(true);
        } else {
            loadMessages(lecturerId, "");
        }
    }

    @Override
    protected void onResume() {
        // Polling resumes only after a successful first load with messages, since pollNewMessages
        // reads the last message as its cursor.
        if (needRefresh && messages.size() > 0 && pollDisposable == null) {
            startPolling();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
        super.onPause();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            lecturerName = getIntent().getStringExtra("name");
            lecturerId = getIntent().getLongExtra("id", 0);
            unreadCount = getIntent().getIntExtra("msg_count", 0);
        }
        if(TextUtils.isEmpty(lecturerName)){
            binding.titleLayout.setTitleString(R.string.title_chat_with_other);
        } else {
            binding.titleLayout.setTitleString(lecturerName);
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputContent = s.toString();
                inputEmpty = TextUtils.isEmpty(inputContent);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.stateLayout.setEmptyString(getString(R.string.text_empty_message));
        // Retrying from the state layout reloads the newest page rather than an older one.
        binding.stateLayout.setLoadingHandler(() -> loadLatestMessages());
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        adapter = new ChatWithOthersAdapter(null, activity);
        adapter.addChildClickViewIds(R.id.icon_avatar);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        binding.stateLayout.showLoading();
        binding.btnSend.setOnClickListener(this);
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // Code 32 with a true value reloads the chat, but only when this activity is on top of the
        // stack.
        if (event.code == 32) {
            Activity activity = ActivityStackManager.getInstance().currentActivity();
            if (activity != null && activity instanceof ChatWithOthersActivity) {
                if ((Boolean) event.value) {
                    initialize();
                }
            }
        }
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    // loads the messages older than the first one shown
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (messages.size() > 0) {
            // The created_at of the first, oldest shown message is the cursor for the previous
            // page.
            loadMessages(lecturerId, ((ChatWithOthersBean.MessageBean) messages.get(0)).created_at);
        } else {
            // With nothing loaded there is no cursor, so the spinner is stopped at once.
            binding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.btn_send == v.getId()) {
            sendMessage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long lecturerId = intent.getLongExtra("id", 0);
        // A new intent for another nonzero lecturer opens that chat through start with an empty
        // name, so the title comes from lecturer_name in the response. The same id or a missing id
        // is ignored.
        if (lecturerId != 0) {
            if (lecturerId != this.lecturerId) {
                ChatWithOthersActivity.start(activity, lecturerId, "");
            }
        }
    }

    private void loadMessages(long lecturerId, String time) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturer_id", lecturerId);
        params.put("per", 10);
        // An empty time asks for the newest page; otherwise created_at asks for messages before
        // that time.
        if (!TextUtils.isEmpty(time)) {
            params.put("created_at", time);
        }
        ApiClient.getChatMessages(params, new RxSubscriber<ChatWithOthersBean>(activity, true) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (!needRefresh) {
                    binding.stateLayout.showError();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(ChatWithOthersBean bean) {
                if (bean != null && bean.messages != null) {
                    // This event is posted after every load, including refresh pages, whenever the
                    // screen was opened with unread messages and the server reports a non-negative
                    // total.
                    if (unreadCount > 0 && bean.totalUnread >= 0) {
                        EventBus.getDefault().post(new CodedValue<>(3, bean.totalUnread));
                    }
                    if (!StringUtils.isNullOrBlankString(bean.lecturer_name)) {
                        binding.titleLayout.setTitleString(bean.lecturer_name);
                    }
                    // Only the first successful load turns on pull-to-refresh, reads the chat
                    // permission and reveals the content; later loads just finish the refresh.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.refreshLayout.setEnableRefresh(true);
                        chatEnabled = StringExtKt.isEqualsOne(bean.user_msg_status);
                        binding.stateLayout.showContent();
                    } else {
                        binding.refreshLayout.finishRefresh();
                    }
                    // An empty page leaves the list alone, so an empty first load starts no
                    // polling.
                    if (bean.messages.size() > 0) {
                        if (!TextUtils.isEmpty(time)) {
                            // The page is reversed before being prepended, as the first load
                            // reverses its page, and the view jumps to the top where the older
                            // entries now sit.
                            Collections.reverse(bean.messages);
                            messages.addAll(0, bean.messages);
                            adapter.setList(messages);
                            binding.recyclerView.scrollToPosition(0);
                        } else {
                            // A newest-page load replaces the list, scrolls to the last entry and
                            // starts polling again.
                            messages.clear();
                            messages.addAll(bean.messages);
                            Collections.reverse(messages);
                            adapter.setList(messages);
                            binding.recyclerView.scrollToPosition(messages.size() - 1);
                            startPolling();
                        }
                    }
                }
            }
        }, this);
    }

    private void pollNewMessages(Long aLong) throws Exception {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // The newest shown message is the cursor, and polled results are appended without
        // reordering. This relies on the list being non-empty, which the callers ensure.
        params.put("created_at", ((ChatWithOthersBean.MessageBean) messages.get(messages.size() - 1)).created_at);
        params.put("lecturer_id", lecturerId);
        ApiClient.getNewChatMessages(params, new RxSubscriber<NewChatWithOthersBean>(activity) {
            @Override
            public void onSuccess(NewChatWithOthersBean bean) {
                if (bean != null && bean.messages != null && bean.messages.size() > 0) {
                    messages.addAll(bean.messages);
                    adapter.setList(messages);
                    binding.recyclerView.scrollToPosition(messages.size() - 1);
                }
            }
        }, activity);
    }

    public void startPolling() {
        // Replaces the stored disposable with the new timer, which runs with a period argument of
        // 30 and is tied to the activity's lifecycle.
        pollDisposable = RxHelper.startIntervalTimerWithLifecycle(30, aLong -> pollNewMessages(aLong), activity);
    }

    private void sendMessage() {
        if (!chatEnabled) {
            ToastUtil.showToast(getResources().getString(R.string.chat__not_open));
            return;
        }
        if (inputEmpty) {
            ToastUtil.showToast(getResources().getString(R.string.chat_content_not_open));
            return;
        }
        // The button stays unclickable while the send is in flight; finish restores it and hides
        // the keyboard.
        this.binding.btnSend.setClickable(false);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturer_id", lecturerId);
        params.put("content", inputContent);
        ApiClient.sendChatMessage(params, new RxSubscriber<ChatWithOthersBean.MessageBean>(activity, true) {
            @Override
            public void finish() {
                super.finish();
                hideKeyboard();
                binding.btnSend.setClickable(true);
            }

            @Override
            public void onSuccess(ChatWithOthersBean.MessageBean messageBean) {
                if (messageBean != null) {
                    // Clearing the field fires onTextChanged, which resets inputContent to "" and
                    // inputEmpty to true.
                    binding.etContent.setText("");
                    messages.add(messageBean);
                    binding.recyclerView.scrollToPosition(messages.size() - 1);
                    adapter.setList(messages);
                }
            }
        }, this);
    }

    private void hideKeyboard() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            // Does nothing when no view has focus, because there is no window token to hide the
            // keyboard from.
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    private void loadLatestMessages() {
        loadMessages(lecturerId, "");
    }

    // keeps the last message visible when the list shrinks, e.g. when the keyboard opens
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            // Posting delays the scroll until after the current layout pass, when the new, smaller
            // height is in effect.
            binding.recyclerView.post(() -> scrollToBottom());
        }
    }

    private void scrollToBottom() {
        binding.recyclerView.scrollToPosition(messages.size() - 1);
    }
}
