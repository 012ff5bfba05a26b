/*
 * Runs a one-to-one chat with one other user inside a circle: the launch helpers pass the circle
 * id, receiver id, name and online flag as extras, initView reads them, and loadData fetches the
 * latest 20 messages. The shared messages list backs the adapter, keeps the oldest message first,
 * and every change to it is followed by a matching adapter notify call. Older pages are prepended
 * on pull-to-refresh, while sent messages and pushes arriving as event code 33 are appended.
 * Images are JPEG-encoded to Base64 off the main thread, uploaded, and the returned URL is sent
 * through the same path as text with chatType 2. On finish the newest message goes back as the
 * result, and chats are marked read if any push arrived.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.CircleChatAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.ChatResult;
import com.eldanex.finance.bean.CircleChatBean;
import com.eldanex.finance.bean.CircleManagerPageBean;
import com.eldanex.finance.bean.SystemTips;
import com.eldanex.finance.bean.WSBean;
import com.eldanex.finance.databinding.ActivityCircleChatBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.ImageEngineProvider;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * description:圈子私聊页
 */
public class CircleChatActivity extends FinanceBaseActivity<ActivityCircleChatBinding>
        implements OnRefreshListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Used only by lengthFilter. The filter rejects an edit once the sum reaches this value, so
     * text typed one character at a time stops at 139 characters.
     */
    public static final int MAX_MESSAGE_LENGTH = 140;

    /**
     * Read from the "circlesId" extra and defaults to 0. It is sent as circlesId in every chat
     * request and compared with the circlesId of pushed messages and system tips.
     */
    private long circleId;

    /**
     * The other party, read from "receiveUserId". Only pushes whose sendUserId equals it are
     * shown, and it is the manageUserId in loadManagerRole.
     */
    private long receiverUserId;

    /**
     * Read from "onLine": 0 hides the title subtitle and any other value shows it. It is also
     * forwarded to the fans page.
     */
    private int onlineStatus;

    /**
     * Becomes the title only when it is non-empty, so a missing extra leaves the title as it is.
     */
    private String receiverName;

    /**
     * Set to true when the manager lookup for the current user returns a bean, and never set back
     * to false. Together with hasManagerRole it decides whether tapping the receiver's avatar
     * opens the fans page.
     */
    private boolean isManager;

    /**
     * Set to true when the lookup for the receiver returns a bean. While it is true, avatar taps
     * do nothing, even for a manager.
     */
    private boolean hasManagerRole;

    /**
     * Built in initView over the same messages list, so it sees list changes only after a notify
     * call.
     */
    private CircleChatAdapter chatAdapter;

    /**
     * Created on first use in showProgressDialog and reused after that. It is shown for image
     * sends and dismissed when the send finishes or the upload fails.
     */
    private ProgressDialog progressDialog;

    /**
     * Ordered oldest first and newest last. onRefresh, finish and onItemChildClick cast its
     * elements to CircleChatBean, so only such beans may be added.
     */
    private final List<MultiItemEntity> messages = new ArrayList<>();

    /**
     * Listener that updates the page indicator dots when a page of the
     * emoji view pager is selected.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The child at the selected position gets the selected drawable and every other child
            // gets the plain one. For example, with 3 dots and position 1, dots 0 and 2 are plain
            // and dot 1 is selected. There is one dot per page, as built in initEmojiPanel.
            for (int i = 0; i < mBinding.llIndicator.getChildCount(); i++) {
                if (position == (0 + i)) {
                    mBinding.llIndicator.getChildAt(position).setBackgroundResource(R.drawable.room_index_selected);
                } else {
                    mBinding.llIndicator.getChildAt(i).setBackgroundResource(R.drawable.room_index_no_selected);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Does nothing if the dialog was never created. Calling dismiss on a dialog that is not
     * showing has no visible effect, so text sends can reach it harmlessly.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Asks the manager-page endpoint about the receiver in this circle. Any non-null bean marks
     * the receiver as having a role. Types 1, 2 and 4 each set a title badge, and any other type
     * sets the flag but leaves the title unchanged.
     */
    private void loadManagerRole(long circleId) {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("manageUserId", receiverUserId);
        map.put("circleId", circleId);
        ApiClient.getCircleManagerPage(map, new RxSubscriber<CircleManagerPageBean>(activity) {
            @Override
            public void onSuccess(CircleManagerPageBean managerPageBean) {
                // A null result leaves hasManagerRole false and the title without a badge.
                if (managerPageBean != null) {
                    hasManagerRole = true;
                    if (managerPageBean.type == 1) {
                        mBinding.titleBar.setTitleDrawable(R.drawable.icon_circle_lecture);
                    } else if (managerPageBean.type == 2) {
                        mBinding.titleBar.setTitleDrawable(R.drawable.icon_circle_assistant);
                    } else if (managerPageBean.type == 4) {
                        mBinding.titleBar.setTitleDrawable(R.drawable.icon_circle_master);
                    }
                }
            }
        }, this);
    }

    /**
     * Same request as loadManagerRole, except manageUserId is the current user. A non-null answer
     * means the current user manages this circle.
     */
    private void loadManagePermission(long circleId) {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("manageUserId", UserUtils.getUserId());
        map.put("circleId", circleId);
        ApiClient.getCircleManagerPage(map, new RxSubscriber<CircleManagerPageBean>(activity) {
            @Override
            public void onSuccess(CircleManagerPageBean managerPageBean) {
                if (managerPageBean != null) {
                    isManager = true;
                }
            }
        }, this);
    }

    private void hideEmojiPanel() {
        // Acts only when the panel is visible. It resets the emoji icon so the toggle button
        // always matches the panel state.
        if (mBinding.llEmojiPanel.getVisibility() == View.VISIBLE) {
            mBinding.llEmojiPanel.setVisibility(View.GONE);
            mBinding.ivEmoji.setImageResource(R.drawable.icon_input_emoji_type);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEmojiPanel() {
        mBinding.etInput.setOnTouchListener(new EmojiPanelTouchListener());
        mBinding.etInput.setFilters(new InputFilter[]{lengthFilter});
        mBinding.etInput.clearFocus();

        mBinding.vpEmoji.setEditText(mBinding.etInput);

        // The first dot starts selected, matching the pager's default page 0.
        int size = mBinding.vpEmoji.getPageCount();

        // 生成ViewPager下的小圆点
        for (int i = 0; i < size; ++i) {
            ImageView view = new ImageView(activity);
            int dimen = (int) getResources().getDimension(R.dimen.face_select_index_width);
            int margin = (int) getResources().getDimension(R.dimen.face_select_index_margin);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimen, dimen);
            lp.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(lp);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.room_index_selected);
            } else {
                view.setBackgroundResource(R.drawable.room_index_no_selected);
            }

            // Each dot is added at index i, so child index equals page index, which onPageSelected
            // relies on.
            mBinding.llIndicator.addView(view, i);
        }

        mBinding.vpEmoji.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Scrolls to the latest message when the chat list gets shorter,
     * e.g. because the soft keyboard was opened.
     *
     * @param v     the chat list.
     * @param left  the left.
     * @param top   the top.
     * @param right the right.
     * @param bot   the bottom.
     * @param oldL  the old left.
     * @param oldT  the old top.
     * @param oldR  the old right.
     * @param oldB  the old bottom.
     */
    private void onChatLayoutChange(View v, int left, int top, int right, int bot, int oldL, int oldT, int oldR, int oldB) {
        // Reacts only when the bottom edge moves up. For example, a bottom going from 1800 to 1100
        // triggers the scroll, while going back to 1800 does not. The 300 ms delay makes the
        // scroll run after the current layout pass.
        if (bot < oldB) {

            mBinding.rvChat.postDelayed(this::scrollToBottom, 300L);
        }
    }

    private boolean onSendEditorAction(TextView v, int actionId, KeyEvent event) {

        // The send action sends the current text as a text message (chatType 1). Returning true
        // consumes the action, and any other action returns false so the default handling
        // proceeds.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendChatMessage(1, mBinding.etInput.getText().toString());
            return true;
        }
        return false;
    }

    private void scrollToBottom() {
        // Reads the list size when it runs, so a delayed post still targets the newest message at
        // that moment.
        mBinding.rvChat.scrollToPosition(messages.size() - 1);
    }

    private void showEmojiPanel() {
        // Runs 200 ms after toggleEmojiPanel hides the keyboard. Focus then moves to the input's
        // parent, away from the field.
        mBinding.llEmojiPanel.setVisibility(View.VISIBLE);

        // 强制不弹出系统输入框
        focusInputContainer();
    }

    private void markChatsRead() {
        // Called from finish, so its subscriber is built on the application context. The returned
        // list is ignored.
        HashMap<String, Object> param = RequestParams.getBaseParams();
        param.put("circlesId", circleId);
        param.put("receiveUserId", receiverUserId);
        param.put("chatNum", 20);
        ApiClient.markCircleChatsRead(param, new RxSubscriber<List<CircleChatBean>>(AppContext.getContext()) {
            @Override
            public void onSuccess(List<CircleChatBean> circleChatBeans) {

            }
        });
    }

    private void sendChatMessage(final int chatType, String content) {
        // Empty content only shows a toast; no request is made and the send button stays enabled.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入您要发送的消息~");
            return;
        }

        // Stays disabled until onFinish, so repeated taps cannot start a second request while one
        // is pending.
        mBinding.tvSentMsg.setEnabled(false);

        HashMap<String, Object> param = RequestParams.getBaseParams();
        param.put("circlesId", circleId);
        param.put("receiveUserId", receiverUserId);
        param.put("content", content);
        param.put("chatType", chatType);
        ApiClient.sendCircleChat(param, new RxSubscriber<ChatResult>(activity, true) {
            @Override
            public void onSuccess(ChatResult chatResult) {
                // A null result appends nothing, but onFinish still restores the button and
                // panels.
                if (chatResult != null) {
                    CircleChatBean bean = new CircleChatBean();

                    bean.content = chatResult.content;
                    bean.id = chatResult.id;
                    // The send time comes from the local clock, not from the server.
                    bean.sendTime = System.currentTimeMillis();
                    bean.sendUserImage = UserUtils.getUserInfo().face;

                    bean.sendUserId = UserUtils.getUserId();
                    bean.receiveUserId = receiverUserId;
                    bean.chatType = chatType;
                    // Text messages use view type 28. Any other chatType, such as 2 for images,
                    // uses 90 and also copies picSize from the server result.
                    if (bean.chatType == 1) {
                        bean.view_type = 28;
                    } else {
                        bean.view_type = 90;
                        bean.picSize = chatResult.picSize;
                    }

                    // The item is appended after the newest message, so notifying only the last
                    // index is enough.
                    messages.add(bean);
                    chatAdapter.notifyItemInserted(messages.size() - 1);
                    mBinding.rvChat.scrollToPosition(messages.size() - 1);
                    // Clearing the field fires the TextWatcher, which swaps the send button back
                    // to the image button. This also happens after an image send.
                    mBinding.etInput.setText("");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mBinding.tvSentMsg.setEnabled(true);

                // The keyboard and emoji panel are hidden 200 ms later, after the list has
                // updated.
                mBinding.etInput.postDelayed(() -> hideInputPanels(), 200);

                // Closes the dialog that sendImageFile opened. For text sends no dialog is
                // showing.
                hideProgressDialog();
            }

            private void hideInputPanels() {
                KeyboardUtils.hideSoftInput(mBinding.etInput, activity);
                hideEmojiPanel();
            }
        }, this);
    }

    private void toggleEmojiPanel() {
        // Opening the panel hides the keyboard first, then shows the panel 200 ms later through
        // showEmojiPanel. Closing it focuses the input and toggles the keyboard. An INVISIBLE
        // panel matches neither branch, so nothing happens.
        if (mBinding.llEmojiPanel.getVisibility() == View.GONE) {// 点击表情图片，显示表情面板
            // 隐藏系统输入框
            KeyboardUtils.hideSoftInput(mBinding.etInput, activity);
            mBinding.ivEmoji.setImageResource(R.drawable.icon_input_text_type);
            mBinding.llEmojiPanel.postDelayed(this::showEmojiPanel, 200L);
        } else if (mBinding.llEmojiPanel.getVisibility() == View.VISIBLE) {// 点击图片按钮，显示输入环境

            // 聊天输入框聚焦
            mBinding.etInput.requestFocus();
            // 强制弹出系统输入框
            KeyboardUtils.toggleKeyboard(activity);
            mBinding.llEmojiPanel.setVisibility(View.GONE);

            mBinding.ivEmoji.setImageResource(R.drawable.icon_input_emoji_type);
        }
    }

    private void showProgressDialog() {
        // Not cancelable, so the user cannot dismiss it during an upload. The isShowing check
        // keeps a second show from being issued.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在发送中.....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public static void launch(Context context, long circlesId, long receiveUserId, String receiverUserName, int onLine) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance on top of the task instead of
        // stacking a new one. The extra keys must match those read in initView.
        Intent starter = new Intent(context, CircleChatActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("circlesId", circlesId);
        starter.putExtra("receiveUserId", receiveUserId);
        starter.putExtra("onLine", onLine);
        starter.putExtra("receiverUserName", receiverUserName);
        context.startActivity(starter);
    }

    public static void launchForResult(Context context, Fragment fragment, long circlesId, long receiveUserId, String receiverUserName, int onLine, int requestCode) {
        // Same extras as launch, but the result goes to the given fragment under requestCode and
        // carries what finish adds.
        Intent starter = new Intent(context, CircleChatActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("circlesId", circlesId);
        starter.putExtra("receiverUserName", receiverUserName);
        starter.putExtra("receiveUserId", receiveUserId);
        starter.putExtra("onLine", onLine);
        fragment.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    /**
     * 发送图片
     *
     * @param path 图片本地路径
     */
    private void sendImageFile(final String path) {
        // The dialog is shown before the work starts. It is closed by sendChatMessage's onFinish
        // on success, or by either error handler below.
        showProgressDialog();
        // Decoding, compressing and encoding run on the io scheduler, and results are observed on
        // the main thread for the network call and UI. For example, a 1080x1920 bitmap gives the
        // size query "?size=1080x1920". The JPEG is written at quality 100 and encoded as Base64
        // with NO_WRAP, which gives a single line with no line breaks.
        Observable.<String>create(emitter -> emitter.onNext(path)).map(filePath -> {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            String sizeQuery = "?size=" + width + "x" + height;

            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // 把位图compress压缩成指定格式的文件，并放入到ByteArrayOutputStream对象中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
            byte[] bs = bao.toByteArray();
            bs = Base64.encode(bs, Base64.NO_WRAP);
            String encodedImageString = new String(bs);

            // Carries the encoded data and the size query across the thread switch.
            return new ImageUploadPayload(encodedImageString, sizeQuery);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImageUploadPayload>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ImageUploadPayload payload) {

                HashMap<String, Object> map = RequestParams.getBaseParams();
                map.put("fileString", payload.encodedData);
                // The current time in milliseconds is prefixed to the file name.
                map.put("fileName", System.currentTimeMillis() + "savephoto.jpg");
                ApiClient.uploadImage(map, new RxSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String url) {
                        // The size query is appended to the returned URL, and the result is sent
                        // as an image message (chatType 2).
                        String imageUrl = url + payload.sizeQuery;
                        sendChatMessage(2, imageUrl);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // On upload failure sendChatMessage never runs, so the dialog has to be
                        // closed here.
                        super.handleError(e);
                        hideProgressDialog();
                    }
                }, activity);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Covers failures while decoding or encoding, which happen before any upload.
                hideProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public synchronized void onChatPushReceived(WSBean wsBean) {
        // Only type 1101 is handled. The content is parsed leniently, and a parse failure yields
        // null and is ignored.
        if (wsBean != null && wsBean.type == 1101) {
            CircleChatBean bean = GsonUtil.fromJsonSafe(wsBean.content, CircleChatBean.class);
            if (bean != null) {
                // The message is accepted only if it has a non-zero id, comes from this receiver
                // and belongs to this circle. Pushes from other chats are dropped here.
                if (bean.id != 0 && bean.sendUserId == receiverUserId && bean.circlesId == circleId) {
                    // The pushed bean is addressed to the current user, so the receiver field is
                    // filled in locally.
                    bean.receiveUserId = UserUtils.getUserId();
                    messages.add(bean);
                    chatAdapter.notifyItemInserted(messages.size() - 1);
                    mBinding.rvChat.scrollToPosition(messages.size() - 1);
                    // Makes finish call markChatsRead.
                    hasNewMessage = true;
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no messages there is no cursor to page from, so only the toast is shown.
        if (CollectionExtKt.isNullOrEmpty(messages)) {
            ToastUtil.showToast("暂无更多消息记录~");
            mBinding.refreshLayout.L();
            return;
        }
        // The oldest loaded message's id is sent as the cursor for the next 20 older messages.
        long id = ((CircleChatBean) messages.get(0)).id;
        HashMap<String, Object> param = RequestParams.getBaseParams();
        param.put("circlesId", circleId);
        param.put("receiveUserId", receiverUserId);
        param.put("chatNum", 20);
        param.put("id", id);
        ApiClient.getCircleChatList(param, new RxSubscriber<List<CircleChatBean>>(activity) {
            @Override
            public void onSuccess(List<CircleChatBean> chatList) {
                if (CollectionExtKt.isNotNullOrEmpty(chatList)) {
                    // 数据顺序倒转，最新消息在列表底部
                    Collections.reverse(chatList);
                    messages.addAll(0, chatList);
                    // Inserts at the front without scrolling to the bottom.
                    chatAdapter.notifyItemRangeInserted(0, chatList.size());
                } else ToastUtil.showToast("暂无更多消息记录~");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mBinding.refreshLayout.L();
            }
        }, this);
    }

    /**
     * 加载最近的聊天记录
     */
    @Override
    protected void loadData() {
        // Fetches the latest 20 messages, reverses them so the newest is last, appends them to
        // messages and hands the same list to the adapter. The error path switches the loading
        // view to its error state, and the retry handler set in initView calls this method again.
        super.loadData();
        HashMap<String, Object> param = RequestParams.getBaseParams();
        param.put("circlesId", circleId);
        param.put("receiveUserId", receiverUserId);
        param.put("chatNum", 20);
        ApiClient.getCircleChatList(param, new RxSubscriber<List<CircleChatBean>>(activity) {
            @Override
            public void onSuccess(List<CircleChatBean> chatList) {
                if (CollectionExtKt.isNotNullOrEmpty(chatList)) {
                    // 数据顺序倒转，最新消息在列表底部
                    Collections.reverse(chatList);
                    messages.addAll(chatList);

                    chatAdapter.setList(messages);

                    // Scrolls to the newest message after the first load.
                    mBinding.rvChat.scrollToPosition(messages.size() - 1);
                }

                mBinding.refreshLayout.E(true);
                mBinding.loadingView.showContent();

                // The two role lookups start only after a successful first load.
                loadManagerRole(circleId);//独立接口

                loadManagePermission(circleId);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                mBinding.loadingView.showError();
            }
        }, this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        super.initView();
        // Missing extras leave the ids at 0, the name null and the status 0, and requests are then
        // made with those values.
        if (getIntent() != null) {
            circleId = getIntent().getLongExtra("circlesId", 0);
            receiverUserId = getIntent().getLongExtra("receiveUserId", 0);
            receiverName = getIntent().getStringExtra("receiverUserName");
            onlineStatus = getIntent().getIntExtra("onLine", 0);
        }
        if (onlineStatus == 0) {
            mBinding.titleBar.setSubTitleEnable(false);
        } else {
            mBinding.titleBar.setSubTitleEnable(true);
            mBinding.titleBar.setSubTitleString("在线");
        }
        if (StringExtKt.isNotNullOrEmpty(receiverName)) {
            mBinding.titleBar.setTitleString(receiverName);
        }

        mBinding.refreshLayout.U(this);

        // A top-to-bottom vertical list, so the last list element shows at the bottom.
        mBinding.rvChat.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = mBinding.rvChat.getItemAnimator();
        // Turning off change animations lets notifyItemChanged in onItemChildClick rebind the row
        // without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mBinding.rvChat.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        chatAdapter = new CircleChatAdapter(activity, messages);
        // Only the avatar and content views are routed to onItemChildClick.
        chatAdapter.addChildClickViewIds(R.id.iv_user_icon, R.id.iv_content);
        mBinding.rvChat.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(this);
        chatAdapter.setOnItemChildClickListener(this);

        mBinding.loadingView.setLoadingHandler(this::loadData);

        mBinding.rvChat.addOnLayoutChangeListener(this::onChatLayoutChange);

        mBinding.rvChat.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Any touch-down on the list hides the keyboard and emoji panel. The super call
                // returns false, so scrolling and item clicks still work.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    // 点击消息列表时隐藏输入框
                    KeyboardUtils.hideSoftInput(mBinding.etInput, activity);
                    hideEmojiPanel();
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });

        initEmojiPanel();

        mBinding.etInput.setOnEditorActionListener(this::onSendEditorAction);
        mBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the image button, and any text shows the send button.
                if (TextUtils.isEmpty(s.toString())) {
                    ViewUtil.visible(mBinding.ivSendImg);
                    ViewUtil.gone(mBinding.tvSentMsg);
                } else {
                    ViewUtil.gone(mBinding.ivSendImg);
                    ViewUtil.visible(mBinding.tvSentMsg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBinding.loadingView.startLoading();

        // All four buttons are routed to onClick.
        mBinding.ivEmoji.setOnClickListener(this);
        mBinding.tvSentMsg.setOnClickListener(this);
        mBinding.ivSendImg.setOnClickListener(this);
        mBinding.ivReport.setOnClickListener(this);
    }

    @Override
    public void showSystemTips(SystemTips tips) {
        // Tips of type 1101 for this circle are dropped, because their messages arrive here as
        // pushes. Tips for other circles reach the base class. Every other tip type, and a 1101
        // tip whose content fails to parse, never reaches super.showSystemTips.
        if (tips != null && tips.tipsType == 1101) {
            CircleChatBean bean = GsonUtil.fromJsonSafe(tips.jsonContent, CircleChatBean.class);
            if (bean != null && bean.circlesId != circleId) {
                super.showSystemTips(tips);
            }
        }
    }

    @Override
    public void finish() {
        // The launch intent is reused as the result, adding the receiver id and, if any messages
        // exist, the newest message's content, time and type.
        Intent intent = getIntent();
        intent.putExtra("receiveUserId", receiverUserId);
        if (CollectionExtKt.isNotNullOrEmpty(messages)) {
            CircleChatBean bean = (CircleChatBean) messages.get(messages.size() - 1);
            intent.putExtra("content", bean.content);
            intent.putExtra("sendTime", bean.sendTime);
            intent.putExtra("chatType", bean.chatType);
        }
        // setResult must come before super.finish for the result to reach the launcher.
        setResult(RESULT_OK, intent);
        // Chats are marked read only when a push arrived while the page was open.
        if (hasNewMessage) markChatsRead();
        super.finish();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(CodedValue value) {
        super.handleEvent(value);
        // Event code 33 carries a WSBean for onChatPushReceived, and null values are skipped.
        if (value.code == 33) {
            if (value.value != null) {
                onChatPushReceived((WSBean) value.value);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request is handled, and only its first item is
        // used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (CollectionExtKt.isNotNullOrEmpty(list)) {
                LocalMedia localMedia = list.get(0);
                if (localMedia != null) {
                    String path = localMedia.getPath();
                    String compressPath = localMedia.getCompressPath();
                    String cutPath = localMedia.getCutPath();
                    LogUtils.logInfo("path=" + path + "|compressPath=" + compressPath + "|cutPath=" + cutPath);
                    // The compressed path is sent, while the original and cropped paths are only
                    // logged.
                    sendImageFile(compressPath);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id chooses the action.
        super.onClick(v);
        int id = v.getId();
        if (R.id.iv_emoji == id) {// 打开表情面板
            toggleEmojiPanel();
        } else if (R.id.tv_sent_msg == id) {// 立即发送
            sendChatMessage(1, mBinding.etInput.getText().toString());
        } else if (R.id.iv_report == id) {// 举报
            ReportChatActivity.start(activity, receiverUserId);
        } else if (R.id.iv_send_img == id) {// 发图
            // Opens a single-image gallery with camera and compression. The pick comes back under
            // CHOOSE_REQUEST in onActivityResult.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(ImageEngineProvider.getInstance()).//图片加载
                    maxSelectNum(1).minSelectNum(1).// 最大、最小图片选择张数
                    imageSpanCount(4).// 每行显示个数
                    selectionMode(PictureConfig.SINGLE).//图片选择
                    isPreviewImage(true).isGif(false).isCamera(true).isZoomAnim(true).isCompress(true).//图片压缩
                    minimumCompressSize(100).// 小于100kB不压缩
                    forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {

        Object item = adapter.getData().get(position);
        int itemViewType = adapter.getItemViewType(position);

        // Assumes every adapter item is a CircleChatBean.
        CircleChatBean chatBean = (CircleChatBean) item;

        int id = view.getId();
        if (id == R.id.iv_user_icon) {
            // 他人的头像可点击
            if ((29 == itemViewType || 91 == itemViewType)) {
                if (isManager && !hasManagerRole) {
                    // 圈主跳转到粉丝页面
                    CircleFansPageActivity.start(activity, receiverUserId, circleId, onlineStatus);
                }
            }
        } else if (id == R.id.iv_content) {
            // 加载图片
            if (chatBean.imgLoadState != 0 && chatBean.id != 0 && !StringExtKt.isEqualsZero(chatBean.content)) {
                HashMap<String, Object> param = RequestParams.getBaseParams();
                param.put("id", chatBean.id);
                ApiClient.getCircleChatDetail(param, new RxSubscriber<ChatResult>(activity, true) {
                    @Override
                    public void onSuccess(ChatResult chatResult) {
                        if (chatResult != null && StringExtKt.isNotNullOrEmpty(chatResult.content)) {
                            // State 1 opens the photo viewer with the built URL. State 2 swaps the
                            // content in place and resets the state to 0, so a later tap sends no
                            // request. Any other non-zero state makes the request but ignores the
                            // answer.
                            if (chatBean.imgLoadState == 1) {
                                String imageUrl = CircleChatAdapter.buildImageUrl(chatResult.content);
                                String[] array = new String[]{imageUrl};
                                PhotoViewActivity.start(activity, array, 1);
                            } else if (chatBean.imgLoadState == 2) {
                                chatBean.content = chatResult.content;
                                chatBean.imgLoadState = 0;
                                chatAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                }, this);
            }
        }
    }

    public void focusInputContainer() {
        // The input's parent takes focus, which moves focus off the EditText.
        ViewGroup parent = (ViewGroup) mBinding.etInput.getParent();
        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);
        parent.requestFocus();
    }

    /**
     * Immutable in practice: it is built once in sendImageFile's map step and read once in onNext.
     */
    public static class ImageUploadPayload {
        public String encodedData;
        public String sizeQuery;

        public ImageUploadPayload(String encodedData, String sizeQuery) {
            this.encodedData = encodedData;
            this.sizeQuery = sizeQuery;
        }
    }

    /**
     * Closes the emoji panel and opens the keyboard when the input is touched
     * while the emoji panel is shown.
     */
    class EmojiPanelTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true keeps this down event out of the field's own handling. Once the panel
            // is hidden the listener returns false, so touches reach the field as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mBinding.llEmojiPanel.getVisibility() == View.VISIBLE) {

                // 聊天输入框聚焦
                mBinding.etInput.requestFocus();
                // 强制弹出系统输入框
                KeyboardUtils.toggleKeyboard(activity);
                mBinding.llEmojiPanel.setVisibility(View.GONE);
                mBinding.ivEmoji.setImageResource(R.drawable.icon_input_emoji_type);
                return true;
            }
            return false;
        }
    }

    /**
     * Rejects an edit when the inserted text and the existing text together
     * would reach {@link #MAX_MESSAGE_LENGTH} characters.
     */
    private final InputFilter lengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Counts the whole existing text, even when a selection is being replaced. A rejected
            // edit inserts nothing at all rather than a shortened part. For example, pasting 10
            // characters into 135 gives 145, which is at least 140, so nothing is inserted.
            return source.length() + dest.length() >= MAX_MESSAGE_LENGTH ? "" : source;
        }
    };

    /**
     * 是否有新消息，只有在有新消息的情况如果才去刷新消息
     */
    private boolean hasNewMessage = false;

}
