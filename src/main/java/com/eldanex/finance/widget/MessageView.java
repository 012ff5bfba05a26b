/*
 * Builds a live-room chat input bar: a text field capped by an input filter, an emoji panel whose
 * ViewPager pages are mirrored by a row of dot indicators, and a popup for picking the message
 * recipient. The send button and the keyboard's send action both lead to onSendClick, which trims
 * the text, hides the keyboard and the emoji panel, then hands off to sendMessage. sendMessage
 * runs a fixed chain of checks before it passes the text to the room connection. The open, hide,
 * dismiss and close methods keep the faceShowing flag and the panel's visibility in step, while
 * whisperMode switches the hint and the popup's user list.
 */
package com.eldanex.finance.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.databinding.MessageViewBinding;
import com.eldanex.finance.liveroom.RoomLoader;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.DialogUtils;
import com.eldanex.finance.app.UserSateManager;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.NetworkUtil;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

public class MessageView extends LinearLayout implements View.OnClickListener {
    public static final int MAX_MESSAGE_LENGTH = 128;

    /**
     * An insertion is rejected whole, not truncated, once the existing text plus the inserted text
     * would reach MAX_MESSAGE_LENGTH; for example, with 120 characters present, pasting 8 gives
     * 128 and nothing is inserted, while returning source accepts the input as typed.
     */
    private final InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
        /* 添加EditText 最大文本长度 */
        if (source.length() + dest.length() >= MAX_MESSAGE_LENGTH) {
            return "";
        } else {
            return source;
        }
    };

    private MessageViewBinding binding;
    private UserPickerPopup chooseUserView;
    /**
     * Set as soon as the emoji panel is requested and cleared when it is hidden; the panel itself
     * appears only after a delay, so this can be true while the panel is still gone.
     */
    private boolean faceShowing;

    /**
     * Shows the popup's selection in the recipient label, falling back to a fixed text when null
     * is reported, and flips the label's arrow icon between the shown and dismissed states.
     */
    private final UserPickerPopup.UserPickerListener chooseUserListener = new UserPickerPopup.UserPickerListener() {
        @Override
        public void onUserSelected(RoomUser user) {
            if (user != null) {
                binding.txtChooseUser.setText(user.name);
            } else {
                binding.txtChooseUser.setText("暂无管理员");
            }
        }

        @Override
        public void onShown() {
            binding.txtChooseUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_close, 0);
        }

        @Override
        public void onDismiss() {
            binding.txtChooseUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_open, 0);
        }
    };

    /**
     * Loaded on the first showWithAnimation call and reused on every later call.
     */
    private Animation slideUpAnimation;
    public boolean whisperMode;

    public MessageView(Context context) {
        super(context);
        initViews();
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returns to typing: it focuses the field and toggles the soft keyboard before it hides the
     * panel and restores the emoji button icon.
     */
    private void hideFacePanel() {
        faceShowing = false;
        binding.txtMsg.requestFocus();
        KeyboardUtils.toggleKeyboard(getContext());
        binding.faceViewLayout.setVisibility(GONE);
        binding.btnFace.setImageResource(R.drawable.icon_room_smlie);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Inflates the layout and attaches it to this view, so every other method reaches its
        // children through binding.
        binding = MessageViewBinding.inflate(AppContext.getLayoutInflater(), this, true);
        binding.txtMsg.setFilters(new InputFilter[]{lengthFilter}); /* EditText 中 添加 最大输入长度*/
        binding.txtMsg.clearFocus();
        whisperMode = false;
        // Emoji picks are written straight into the message field.
        binding.faceViewPager.setEditText(binding.txtMsg);
        //增加点
        int indexNum = binding.faceViewPager.getPageCount();
        // One dot is created per emoji page, and only the first starts as selected, matching the
        // pager's initial page; onPageSelected later relies on dot i matching page i.
        for (int i = 0; i < indexNum; i++) {
            ImageView indexView = new ImageView(getContext());
            int face_icon_width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.face_select_index_width);
            int face_icon_margin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.face_select_index_margin);
            LayoutParams params = new LayoutParams(face_icon_width, face_icon_width);
            params.setMargins(face_icon_margin, face_icon_margin, face_icon_margin, face_icon_margin);
            indexView.setLayoutParams(params);
            if (i == 0) {
                indexView.setBackgroundResource(R.drawable.room_index_selected);
            } else {
                indexView.setBackgroundResource(R.drawable.room_index_no_selected);
            }
            binding.faceIndexView.addView(indexView, i);
        }
        binding.btnFace.setOnClickListener(this);
        binding.txtChooseUser.setOnClickListener(this);
        binding.btnSendMsg.setOnClickListener(this);
        binding.faceViewPager.addOnPageChangeListener(pageChangeListener);

        // The popup is created once here and reused for every show, selection and whisper-mode
        // reload.
        chooseUserView = new UserPickerPopup(getContext());
        chooseUserView.setListener(chooseUserListener);

        binding.txtMsg.setOnTouchListener(new HideFaceOnTouchListener());
        binding.txtMsg.setOnEditorActionListener((textView, actionId, event) -> {
            return handleEditorAction(textView, actionId, event);
        });
    }

    /**
     * On a touch down while the emoji panel is visible, hides the panel and returns true, so that
     * touch is consumed before the field handles it; otherwise returns false and the field behaves
     * normally.
     */
    class HideFaceOnTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean hit = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.faceViewLayout.getVisibility() == View.VISIBLE) {
                    hideFacePanel();
                    hit = true;
                }
            }
            return hit;
        }
    }

    /**
     * Only the IME send action counts as a send, using the send button as the anchor so it behaves
     * like a button click; other actions return false and get the default handling.
     */
    private boolean handleEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSendClick(binding.btnSendMsg);
            return true;
        }
        return false;
    }

    /**
     * Runs from the delayed post in openFacePanel; clearFocus moves focus off the field while the
     * panel is shown.
     */
    private void showFacePanel() {
        binding.faceViewLayout.setVisibility(VISIBLE);
        clearFocus();
    }

    /**
     * Hides the keyboard and switches the button icon at once, but the panel is shown 200 ms later
     * through postDelayed.
     */
    private void openFacePanel() {
        faceShowing = true;
        KeyboardUtils.hideSoftInput(binding.txtMsg, getContext());
        binding.btnFace.setImageResource(R.drawable.icon_room_keyword);
        postDelayed(() -> showFacePanel(), 200);
    }

    /**
     * Only GONE and VISIBLE are handled; if the panel was set INVISIBLE through
     * setFaceViewVisible, a click changes nothing except making the container visible.
     */
    private void toggleFace() {
        if (binding.faceViewLayout.getVisibility() == GONE) {
            openFacePanel();
        } else if (binding.faceViewLayout.getVisibility() == VISIBLE) {
            hideFacePanel();
        }
        ViewUtil.visible(binding.rlContainer);
    }

    public boolean isFaceShowing() {
        return faceShowing;
    }

    /**
     * Instead of calling the superclass, gives focus to the field's parent by making it focusable,
     * which pulls focus off the field itself.
     */
    @Override
    public void clearFocus() {
        ViewGroup parent = (ViewGroup) binding.txtMsg.getParent();
        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);
        parent.requestFocus();
    }

    /**
     * Same steps as hideFacePanel, plus making the container visible.
     */
    public void closeFaceAndKeyboard() {
        faceShowing = false;
        binding.txtMsg.requestFocus();
        KeyboardUtils.toggleKeyboard(getContext());
        binding.faceViewLayout.setVisibility(GONE);
        binding.btnFace.setImageResource(R.drawable.icon_room_smlie);
        ViewUtil.visible(binding.rlContainer);
    }

    /**
     * Hides the panel and the whole bar and resets the emoji button icon, without touching the
     * keyboard.
     */
    public void hide() {
        binding.btnFace.setImageResource(R.drawable.icon_room_smlie);
        binding.faceViewLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Does nothing unless faceShowing is set; unlike hideFacePanel it leaves the keyboard alone
     * and also hides the container.
     */
    public void dismissFace() {
        if (faceShowing) {
            faceShowing = false;
            ViewUtil.gone(binding.rlContainer);
            binding.faceViewLayout.setVisibility(GONE);
            binding.btnFace.setImageResource(R.drawable.icon_room_smlie);
        }
    }


    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Marks the dot at the selected position and resets every other dot, relying on the
        // one-dot-per-page row built in initViews.
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < binding.faceIndexView.getChildCount(); i++) {
                if (position == i) {
                    binding.faceIndexView.getChildAt(position).setBackgroundResource(R.drawable.room_index_selected);
                } else {
                    binding.faceIndexView.getChildAt(i).setBackgroundResource(R.drawable.room_index_no_selected);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public UserPickerPopup getChooseUserView() {
        return chooseUserView;
    }

    public EditText getEditView() {
        return binding.txtMsg;
    }

    public int getFaceViewVisible() {
        return binding.faceViewLayout.getVisibility();
    }



    /**
     * Reloads the popup's users with the inverse of the flag, the same argument onClick passes to
     * show, and picks the hint to match.
     */
    public void setWhisperMode(boolean whisperMode) {
        this.whisperMode = whisperMode;
        chooseUserView.loadUsers(!whisperMode);
        if (whisperMode) {
            binding.txtMsg.setHint("悄悄对老师说…");
        } else {
            binding.txtMsg.setHint(getContext().getString(R.string.room_send_msg_default_text));
        }
    }

    /**
     * Checks run in this order and each failure returns early: login, banned words, closed public
     * chat unless whispering, network, the sender's text ban, a missing recipient or sender, and
     * finally the anonymous-room rule. Only the banned-word case and a successful send clear the
     * field; any exception is logged and the text stays.
     */
    public void sendMessage(String content, View anchor) {

        try {
            if (!UserSateManager.INSTANCE.isLogin()) {
                DialogUtils.showLoginPrompt(getContext());
                return;
            }
            // A non-empty result names the banned words found in content.
            String noSpeakWords = RoomManager.getInstance().getNoSpeakWords(content);
            if (StringExtKt.isNotNullOrEmpty(noSpeakWords)) {
                new MessageDialog.Builder(getContext()).setTitle("温馨提示").setMessage("消息不能发送，因为包含违禁词:" + noSpeakWords)
                        .setConfirmButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                binding.txtMsg.setText("");
                return;
            }
            if (!RoomManager.getInstance().currentRoom.isAllowPublicSendMsg() && !whisperMode) {
                RoomLoader.getInstance().showTipDialog("消息发送失败，房间的公聊频道已经关闭");
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(AppContext.getContext())) {
                ToastUtil.showToast(R.string.network_unreachable_cannot_say);
                return;
            }
            // Looks up the sender in the room's user list by uid; if the sender is not found, the
            // text-ban check is skipped but the send still stops at the null check below.
            final RoomUser currentUser = RoomManager.getInstance().findUserByUid(RoomManager.getInstance().currentUser.uid);
            if (currentUser != null && currentUser.isForbidText()) {
                RoomLoader.getInstance().showTipDialog("消息发送失败，您已被管理员禁止了文字发言的权利");
                return;
            }
            RoomUser chooseUser = chooseUserView.getSelectedUser();
            // Returns silently, with no message to the user, when either user is missing.
            if (chooseUser == null || currentUser == null)
                return;
            // In an anonymous room a recipient with uid 0 skips this rule. When both users have
            // m_byUserRule at 0 or below, the message goes out only if there is no active speaker
            // or the speaker is the recipient; with speaker 42 and recipient 7, for example, the
            // dialog shows and nothing is sent.
            if (RoomManager.getInstance().currentRoom.isAnonymous() && chooseUser.uid != 0L) { //匿名房间
                if (currentUser.m_byUserRule <= 0 && chooseUser.m_byUserRule <= 0) {
                    MicInfo activeSpeaker = RoomManager.getInstance().getActiveSpeaker();
                    boolean findAdmin = activeSpeaker == null || activeSpeaker.m_i64SpeakUserID == chooseUser.uid;
                    if (findAdmin){
                        // ok
                    }else {
                        new MessageDialog.Builder(getContext()).setTitle("无法发送此消息!").setMessage("企业版房间不能与非管理员私聊~").setConfirmButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                        return;
                    }
                }
            }
            RoomManager.getInstance().getRoomConnection().sendTextMessage(chooseUser.uid, content, whisperMode, getContext(), anchor, chooseUser);
            binding.txtMsg.setText("");
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Dispatches by view id to the emoji toggle, the recipient popup or the send path; the popup
     * is shown with the inverse of whisperMode, as in setWhisperMode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btnFace == id) {
            toggleFace();
        } else if (R.id.txtChooseUser == id) {
            if (chooseUserView != null)
                chooseUserView.show(v, !whisperMode);
        } else if (R.id.btnSendMsg == id) {
            onSendClick(v);
        }

    }

    /**
     * On a down event asks the ancestors not to intercept, and on up lets them intercept again, so
     * a scrolling parent cannot take over a gesture that starts inside the bar; the return value
     * still comes from the LinearLayout default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Whitespace-only input counts as empty and only shows a hint toast. The keyboard and emoji
     * panel are closed before sending, whatever sendMessage then decides.
     */
    public void onSendClick(View anchor) {
        String content = binding.txtMsg.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.message_send_hint);
            return;
        }
        KeyboardUtils.hideSoftInput(binding.txtMsg, AppContext.getContext());
        dismissFace();
        sendMessage(content, anchor);
    }

    /**
     * When focus is requested, the field is focused and the keyboard toggled first. A non-null
     * chooseUser preselects the recipient; null keeps the current one.
     */
    public void showWithAnimation(RoomUser chooseUser,Animation.AnimationListener animationListener,boolean focus) {

        if (focus) {
            binding.txtMsg.requestFocus();
            KeyboardUtils.toggleKeyboard(getContext());
        }
        binding.faceViewLayout.setVisibility(GONE);
        if (chooseUser != null) {
            chooseUserView.setSelectedUser(chooseUser);
        }

        // The listener and the 200 ms duration are set only when the animation is first loaded, so
        // a listener passed on a later call is not attached.
        if (slideUpAnimation == null) {
            slideUpAnimation = AnimationUtils.loadAnimation(FinanceApp.getInstance(), R.anim.bg_slide_up_in);
            slideUpAnimation.setDuration(200);
            slideUpAnimation.setAnimationListener(animationListener);

        }
        setVisibility(VISIBLE);
        startAnimation(slideUpAnimation);
    }

    public void setFaceViewVisible(int faceViewVisible) {
        binding.faceViewLayout.setVisibility(faceViewVisible);
    }

    public void setFlowerCount(int flowerCount) {
        binding.tvFlowerCount.setText(NumberUtil.parseCountNumber(flowerCount));
    }

    public void setFlowerListener(View.OnClickListener listener) {
        binding.llRoomFlower.setOnClickListener(listener);
    }

    public void setFlowerVisible(int flowerVisible) {
        binding.llRoomFlower.setVisibility(flowerVisible);
    }

    public void setGiftListener(View.OnClickListener listener) {
        binding.ibGiveGifts.setOnClickListener(listener);
    }

    public void setGiftVisible(int giftVisible) {
        binding.ibGiveGifts.setVisibility(giftVisible);
    }

    /**
     * True shows the container; false hides it only when the emoji panel is not showing, so an
     * open panel keeps it visible.
     */
    public void setToSayGo(boolean toSayGo) {
        if (toSayGo) {
            binding.rlContainer.setVisibility(VISIBLE);
        } else {
            if (!faceShowing) {
                binding.rlContainer.setVisibility(GONE);
            }
        }
    }
}
