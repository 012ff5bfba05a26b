/*
 * Shows a conversation-style list of messages fetched from ApiClient.loadNeiCanByFollow and lets
 * the user post new ones to a partner id taken from a response. Every load goes through
 * loadMessages, and its two parameters pick the behaviour. An empty created_at replaces the list.
 * A non-empty created_at, sent by pull-to-refresh from the oldest shown message, prepends earlier
 * messages. A non-empty clicked_at puts the screen into its seeAll mode. The messages list is kept
 * oldest first, so the newest entry is the last index the screen scrolls to. Sending is gated by
 * the notOpen and empty flags, which the response handler and the text watcher keep current.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldanex.finance.R;
import com.eldanex.finance.adapter.NeicanDetailsAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.MessagesBean;
import com.eldanex.finance.bean.NeiCanBean;
import com.eldanex.finance.databinding.ActivityNeicanDetailsBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NeicanDetailsActivity extends FinanceBaseActivity<ActivityNeicanDetailsBinding> implements OnRefreshListener {

    private static final String FROM_TYPE = "fromType";
    private static final String MSG_COUNT = "msg_count";
    /**
     * Oldest first: index 0 is the cursor for paging back, and the last index is where the screen
     * scrolls after loads and sends.
     */
    private final List<MessagesBean> messages = new ArrayList<>();
    private NeicanDetailsAdapter adapter;
    /**
     * Becomes true once a response's partner id is -1 and is never cleared here; sendMessage then
     * refuses to send.
     */
    private boolean notOpen = false;

    /**
     * True while the input is blank or the chat is not open; it starts true, so tapping Send with
     * an untouched field shows the empty-chat toast.
     */
    private boolean empty = true;
    private String content = "";

    /**
     * Zero means no partner id has been taken from a response yet.
     */
    private long partnerGgid = 0L;
    /**
     * Set only in the load success handler: true when that request carried a clicked_at, false
     * otherwise.
     */
    private boolean seeAll = false;
    private InputMethodManager inputMethodManager;
    private SimpleDateFormat dateFormat;
    /**
     * Set by onRefresh before a paging request; cleared once that response is handled, or by any
     * loadMessages call with an empty created_at.
     */
    private boolean loadingOlder = false;
    /**
     * Unread count passed by the caller; responses forward their totalUnread on the EventBus only
     * when this is above zero.
     */
    private int msgCount;
    private boolean loaded = false;

    public static void start(Context context, int msgCount, int fromType) {
        Intent starter = new Intent(context, NeicanDetailsActivity.class);
        starter.putExtra(MSG_COUNT, msgCount);
        starter.putExtra(FROM_TYPE, fromType);
        context.startActivity(starter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load sends both parameters empty, so it replaces the list in the default,
        // non-seeAll mode.
        loadMessages("", "");
    }

    @Override
    protected void initView() {
        super.initView();
        binding.titleText.setText(R.string.title_neican_detail);
        msgCount = getIntent().getIntExtra(MSG_COUNT, 0);
        int fromType = getIntent().getIntExtra(FROM_TYPE, 0);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A fixed pattern and locale keep the clicked_at string the same shape whatever the
        // device's language settings are.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = s.toString();
                // Recomputed on each edit; notOpen is folded in here, though sendMessage also
                // checks it first.
                empty = notOpen || TextUtils.isEmpty(content);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (fromType == 1) {
            binding.loadingView.setEmptyString(getResources().getString(R.string.empty_neican_detail));
        }
        binding.loadingView.setEmptyString(getString(R.string.text_empty_nei_can));
        binding.loadingView.setLoadingHandler(() -> {

        });
        binding.swipeLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Forwards layout changes so the list can follow the newest message when its bottom edge
        // moves up.
        binding.recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onBottomLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        adapter = new NeicanDetailsAdapter(null, activity);
        binding.recyclerView.setAdapter(adapter);

        binding.loadingView.showLoading();

        // All three views route to onClick below.
        binding.btSent.setOnClickListener(this);
        binding.tvOnlyContent.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
    }

    /**
     * Disables the toggle until the request's finish re-enables it, so a second tap can't start an
     * overlapping load. The mode itself flips only when the response arrives. From the default
     * view the current time goes out as clicked_at and a success then sets seeAll. From seeAll an
     * empty clicked_at returns to the default view.
     */
    private void esToggleSeeAll() {
        binding.tvOnlyContent.setClickable(false);
        if (seeAll) {
            loadMessages("", "");
        } else {
            loadMessages(currentTimeString(), "");
        }
    }

    private void loadMessages(String clickedAt, String createdAt) {
        // Any request without a created_at cursor is a full reload, so a leftover paging flag must
        // not make it prepend. If the oldest message has an empty created_at, onRefresh's request
        // also lands here and becomes a full reload.
        if (TextUtils.isEmpty(createdAt)) {
            loadingOlder = false;
        }
        HashMap<String, Object> parameters = RequestParams.getBaseParams();
        parameters.put("clicked_at", clickedAt);
        parameters.put("created_at", createdAt);
        ApiClient.loadNeiCanByFollow(parameters, new RxSubscriber<NeiCanBean>(activity) {
            @Override
            public void finish() {
                super.finish();
                // Runs after success or failure, releasing the toggle disabled in esToggleSeeAll.
                binding.tvOnlyContent.setClickable(true);
                binding.swipeLayout.L();
            }

            @Override
            public void onSuccess(NeiCanBean bean) {
                if (bean != null && bean.messages != null) {
                    // Forwards the server's unread total only when the screen was opened with
                    // unread messages.
                    if (msgCount > 0 && bean.totalUnread >= 0) {
                        EventBus.getDefault().post(new CodedValue<>(3, bean.totalUnread));
                    }
                    // needRefresh is false until the first successful response; that response
                    // switches from the loading view to content, and later ones take the else
                    // branch.
                    if (!needRefresh) {
                        binding.loadingView.showSuccess();
                        binding.swipeLayout.E(true);
                        needRefresh = true;
                    } else {
                        binding.swipeLayout.L();
                    }
                    // The mode and the toggle label follow the request just answered. For example,
                    // a pull-to-refresh in seeAll mode sends a clicked_at, so seeAll stays true.
                    if (!TextUtils.isEmpty(clickedAt)) {
                        seeAll = true;
                        binding.tvOnlyContent.setText(getResources().getString(R.string.text_see_all));
                    } else {
                        seeAll = false;
                        binding.tvOnlyContent.setText(getResources().getString(R.string.text_see_view));
                    }
                    // Only a response that arrives while the id is still 0 sets it; once it is
                    // non-zero, later values are ignored.
                    if (partnerGgid == 0) {
                        partnerGgid = bean.partner_ggid;
                    }
                    // -1 marks a chat that cannot be written to.
                    if (partnerGgid == -1) {
                        notOpen = true;
                    }
                    if (!loaded) {
                        loaded = true;
                    }
                    if (loadingOlder) {
                        // Older messages arrive newest first; prepend them in chronological order.
                        loadingOlder = false;
                        Collections.reverse(bean.messages);
                        // Example: the list holds m5, m6 and the page arrives as m4, m3. Reversing
                        // gives m3, m4, and the list becomes m3, m4, m5, m6; scrolling to 0 shows
                        // the oldest message loaded.
                        messages.addAll(0, bean.messages);
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.scrollToPosition(0);
                    } else {
                        // Full reload: the server's newest-first order is reversed so the newest
                        // message sits at the last index, where the view scrolls.
                        messages.clear();
                        messages.addAll(bean.messages);
                        Collections.reverse(messages);
                        binding.recyclerView.scrollToPosition(messages.size() - 1);
                        adapter.setList(messages);
                        // An empty result shows the empty state and hides the input row, so
                        // nothing can be typed into an empty conversation.
                        if (bean.messages.size() == 0) {
                            binding.loadingView.showEmpty(true);
                            binding.editLayout.setVisibility(View.GONE);
                        } else {
                            binding.loadingView.setVisibility(View.VISIBLE);
                            binding.loadingView.showSuccess();
                            binding.editLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null body or null message list shows the error state; the messages field
                    // itself is left as it was.
                    adapter.setList(null);
                    binding.loadingView.showError();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pages back from the oldest shown message. In seeAll mode the current time goes as
        // clicked_at, so the mode survives the reload.
        if (messages.size() > 0) {
            loadingOlder = true;
            if (seeAll) {
                loadMessages(currentTimeString(), messages.get(0).created_at);
            } else {
                loadMessages("", messages.get(0).created_at);
            }
        } else {
            // With nothing shown there is no cursor, so no request is made.
            binding.swipeLayout.L();
        }
    }

    private void loadOlderMessages() {
        if (messages.size() > 0 && !seeAll) {
            String createdAt = messages.get(messages.size() - 1).created_at;
            HashMap<String, Object> parameters = RequestParams.getBaseParams();
            parameters.put("created_at", createdAt);
            ApiClient.loadNeiCan(parameters, new RxSubscriber<NeiCanBean>(activity) {
                @Override
                public void onSuccess(NeiCanBean bean) {
                    if (bean != null && bean.messages != null && bean.messages.size() > 0) {
                        if (seeAll) {
                            for (MessagesBean messagesBean : bean.messages) {
                                if (Integer.parseInt(messagesBean.source) == 29) {
                                    messages.add(messagesBean);
                                }
                            }
                        } else {
                            messages.addAll(bean.messages);
                        }
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.scrollToPosition(messages.size() - 1);
                    }
                }
            }, this);
        }
    }

    private String currentTimeString() {
        // Uses the device's default time zone with the pattern set in initView; dateFormat is null
        // until initView runs.
        return dateFormat.format(new Date());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the three ids registered in initView are
        // matched here.
        super.onClick(v);
        int id = v.getId();
        if (R.id.bt_sent == id) {
            sendMessage();
        } else if (R.id.tv_only_content == id) {
            esToggleSeeAll();
        } else if (R.id.back_btn == id) {
            finish();
        }
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Keeps the latest message visible when the list shrinks, e.g. when the keyboard opens.
    private void onBottomLayoutChanged(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            // Posting defers the scroll until the current layout pass has finished.
            binding.recyclerView.post(this::scrollToBottom);
        }
    }

    private void scrollToBottom() {
        binding.recyclerView.scrollToPosition(messages.size() - 1);
    }

    private void sendMessage() {
        // The not-open check comes first, so a closed chat gets its own message even when the
        // input is blank.
        if (notOpen) {
            ToastUtil.showToast(getResources().getString(R.string.neican_not_open));
            return;
        }
        if (empty) {
            ToastUtil.showToast(getResources().getString(R.string.neican_empty_chat));
            return;
        }
        // Blocks repeated taps until finish re-enables the button after success or failure.
        binding.btSent.setClickable(false);
        HashMap<String, Object> map = RequestParams.getBaseParams();
        // The partner id is sent as its decimal string.
        map.put("partner_ggid", partnerGgid + "");
        map.put("content", content);
        ApiClient.loadJoinBean(map, new RxSubscriber<MessagesBean>(activity, true) {
            @Override
            public void onSuccess(MessagesBean bean) {
                if (bean != null) {
                    // Clearing the field fires the text watcher, which sets empty back to true.
                    binding.contentEdit.setText("");
                    // In seeAll mode the sent message is not added locally. In the default view it
                    // is appended with source "0" and shown at the bottom.
                    if (!seeAll) {
                        bean.source = "0";
                        messages.add(bean);
                        binding.recyclerView.scrollToPosition(messages.size() - 1);
                        adapter.setList(messages);
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                // Runs on success and failure alike, so the keyboard closes and Send becomes
                // usable again either way.
                hideKeyboard();
                binding.btSent.setClickable(true);
            }
        }, this);
    }
}
