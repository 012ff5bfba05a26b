/*
 * A bottom dialog for gifting flowers to a room admin. Each time it is shown, it fetches the
 * user's flower balance, clears the receiver, and preselects the active speaker when that user is
 * found in the room. The amount comes from the preset radio buttons or from the text field, and
 * both reach sendCount through the field's TextWatcher. Sending checks the balance, receiver and
 * amount, posts the gift, and on success updates the balance and forwards the result as a room
 * message. The choose button toggles an admin list, and dismissing hides that list and disposes
 * both requests.
 */
package com.eldanex.finance.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.bean.SentFlower;
import com.eldanex.finance.bean.UserFlower;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.liveroom.RoomLoader;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.bean.message.FLowerMessage;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 房间送花弹框
 */
public class SendFlowerDialog extends BaseDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener, View.OnClickListener {

    private final Context context;
    private TextView sendView;

    private RadioButton rbOne, rbEightEight, rbSixSixSix, rbNineNineNine, rbAll;
    private RadioGroup radioGroup;
    private EditText countInput;
    /**
     * The balance stays 0 until loadHaveFlowerCount or a successful send updates it, and
     * sendFlowers refuses to send while it is 0.
     */
    private int flowerCount = 0;
    /**
     * Kept in step with countInput by afterTextChanged; it falls back to 1 when the text cannot be
     * parsed.
     */
    private int sendCount = 1;
    /**
     * -1 means no receiver is chosen, and sendFlowers stops while it holds that value.
     */
    private long receiverId = -1;
    private View usersLayout;
    private Button chooseUserButton;
    private TextView flowerCountView;
    private LinearLayout userContainer;
    private final int roomId;
    private SendFlowerDialog.FlowerCountListener countListener;
    /**
     * The current requests are held so that a newer request or a dismissal can dispose them.
     */
    private RxSubscriber<UserFlower> userFlowerRequest;
    private RxSubscriber<List<SentFlower>> sentFlowerRequest;

    public SendFlowerDialog(@NonNull Context context, int roomId) {
        super(context, R.style.DialogWithShadow);
        this.context = context;
        this.roomId = roomId;
        setContentView(createContentView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    /**
     * Each preset writes its amount into countInput, and the TextWatcher then updates sendCount.
     * rb_all uses the current balance, so with a balance of 0 it writes "0", which the watcher
     * replaces with "1". A clearCheck call reports id -1, which matches no branch.
     */
    private void onRadioChecked(RadioGroup group, int rb) {
        if (rb == R.id.rb_1) {
            if (rbOne.isChecked()) {
                setCountText(1);
                KeyboardUtils.hideSoftInput(countInput, context);
                countInput.clearFocus();
            }
        } else if (rb == R.id.rb_88) {
            if (rbEightEight.isChecked()) {
                setCountText(88);
                KeyboardUtils.hideSoftInput(countInput, context);
                countInput.clearFocus();
            }
        } else if (rb == R.id.rb_666) {
            if (rbSixSixSix.isChecked()) {
                setCountText(666);
                KeyboardUtils.hideSoftInput(countInput, context);
                countInput.clearFocus();
            }
        } else if (rb == R.id.rb_999) {
            if (rbNineNineNine.isChecked()) {
                setCountText(999);
                KeyboardUtils.hideSoftInput(countInput, context);
                countInput.clearFocus();
            }
        } else if (rb == R.id.rb_all) {
            if (rbAll.isChecked()) {
                setCountText(flowerCount);
                KeyboardUtils.hideSoftInput(countInput, context);
                countInput.clearFocus();
            }
        }
    }

    /**
     * This runs on every touch of countInput, so typing a custom amount unchecks every preset.
     * Returning false leaves the touch unconsumed, so the field still takes focus.
     */
    private boolean clearRadioChecks(View v, MotionEvent e) {
        radioGroup.clearCheck();
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createContentView() {
        View contentLayout = AppContext.getLayoutInflater().inflate(R.layout.dialog_room_flower, null);

        flowerCountView = contentLayout.findViewById(R.id.tv_flower_count);
        contentLayout.findViewById(R.id.iv_close).setOnClickListener(this);
        sendView = contentLayout.findViewById(R.id.tv_sent_flower);
        sendView.setOnClickListener(this);
        chooseUserButton = contentLayout.findViewById(R.id.btnChooseUser);
        chooseUserButton.setOnClickListener(this);
        // Taps on empty parts of the dialog fall into onClick's last branch, which collapses the
        // user list.
        contentLayout.setOnClickListener(this);
        usersLayout = contentLayout.findViewById(R.id.ll_users);
        userContainer = contentLayout.findViewById(R.id.ll_container);
        countInput = contentLayout.findViewById(R.id.et_flower_count_selected);
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the field holds some text.
                if (TextUtils.isEmpty(s.toString())) {
                    sendView.setEnabled(false);
                    sendView.setBackgroundResource(R.drawable.selector_app_common_unable);
                } else {
                    sendView.setEnabled(true);
                    sendView.setBackgroundResource(R.drawable.selector_app_common);
                }
                // A leading zero, such as "05" or "0", brings a toast and is replaced with "1".
                // That setText runs this watcher again, and this time the else branch sets
                // sendCount to 1. The cursor is placed after the single character.
                if (s.toString().startsWith("0")) {
                    ToastUtil.showToast("赠送个数不能以0开头");
                    countInput.setText("1");
                    countInput.setSelection(1);
                } else {
                    // Empty text, or a number beyond the int range such as "3000000000", fails to
                    // parse and leaves sendCount at 1.
                    try {
                        sendCount = Integer.parseInt(s.toString());
                    } catch (Exception e) {
                        sendCount = 1;
                    }
                }
            }
        });
        radioGroup = contentLayout.findViewById(R.id.rg_flower);
        rbOne = contentLayout.findViewById(R.id.rb_1);
        rbEightEight = contentLayout.findViewById(R.id.rb_88);
        rbSixSixSix = contentLayout.findViewById(R.id.rb_666);
        rbNineNineNine = contentLayout.findViewById(R.id.rb_999);
        rbAll = contentLayout.findViewById(R.id.rb_all);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onRadioChecked(group, checkedId);
        });
        countInput.setOnTouchListener((v, event) -> clearRadioChecks(v, event));
        // The label shows 0 flowers until the balance arrives.
        flowerCountView.setText(buildFlowerCountText(flowerCount));
        return contentLayout;
    }

    public void setCountListener(SendFlowerDialog.FlowerCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onContentSet() {
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Every click first takes focus away from the count field.
        countInput.clearFocus();
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_sent_flower) {
            sendFlowers();
        } else if (id == R.id.btnChooseUser) {
            if (usersLayout.getVisibility() == View.GONE) {
                showUserList();
            } else {
                hideUserList();
            }
        } else {
            hideUserList();
        }
    }

    /**
     * The checks run in this order, and each one shows a toast and stops: no balance, no receiver,
     * an amount of 0 or less, an amount above the balance. For example, a balance of 50 with an
     * amount of 88 stops at the last check.
     */
    private void sendFlowers() {
        if (flowerCount == 0) {
            ToastUtil.showToast("您还没有鲜花哦");
            return;
        }

        if (receiverId == -1) {
            ToastUtil.showToast("请选择要赠送的老师");
            return;
        }

        if (sendCount <= 0) {
            ToastUtil.showToast("请选择鲜花的数量");
            return;
        }

        if (sendCount > flowerCount) {
            ToastUtil.showToast("鲜花不够哦~");
            return;
        }

        // The button stays disabled until the subscriber's finish() turns it back on, so a second
        // tap cannot start another send while this one is open.
        sendView.setEnabled(false);

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("receiveGgid", receiverId);
        params.put("flowerNum", sendCount);
        params.put("roomId", roomId);
        // A new subscriber is created for every send. A pending request on the previous one is
        // cancelled first.
        if (sentFlowerRequest != null) {
            sentFlowerRequest.dispose();
            sentFlowerRequest = null;
        }
        if (sentFlowerRequest == null) {
            sentFlowerRequest = new RxSubscriber<List<SentFlower>>(context) {

                @Override
                public void finish() {
                    super.finish();
                    if (sendView != null) {
                        sendView.setEnabled(true);
                    }
                }

                @Override
                public void onSuccess(List<SentFlower> sentFlowerBeans) {
                    // The result needs at least two entries. Entry 0 gives the sender's remaining
                    // balance and one receive count, and entry 1 gives the other receive count. A
                    // null or shorter list changes nothing.
                    if (sentFlowerBeans == null || sentFlowerBeans.size() < 2) {
                        return;
                    }
                    updateFlowerCount(sentFlowerBeans.get(0).haveFlowerNum);
                    // The receiver's id, as text, is used as the name when the user is not found
                    // or has an empty name.
                    RoomUser receiver = RoomManager.getInstance().findUserByUid(receiverId);
                    String name = String.valueOf(receiverId);
                    if (receiver != null && StringExtKt.isNotNullOrEmpty(receiver.name)) {
                        name = receiver.name;
                    }
                    FLowerMessage fLowerMessage = FLowerMessage.getInstance(receiverId, name, sendCount,
                            sentFlowerBeans.get(0).receiveFlowerNum, sentFlowerBeans.get(1).receiveFlowerNum);
                    // The gift is shown locally through RoomLoader and also sent as JSON over the
                    // room connection with the type code given in the call.
                    RoomLoader.getInstance().onFlowerGift(fLowerMessage.getObj());
                    String message = GsonUtil.toJson(fLowerMessage);
                    RoomManager.getInstance().getRoomConnection().sendMessage(message, (short) 3004);
                }
            };
        }
        ApiClient.loadSentFlowerList(params, sentFlowerRequest);
    }

    /**
     * Expanding switches the button icon and reloads the list on every expand.
     */
    private void showUserList() {
        ViewUtil.visible(usersLayout);
        chooseUserButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_close, 0);
        loadUserList();
    }

    /**
     * Collapsing removes every row, so the next expand rebuilds the list from fresh room data.
     */
    private void hideUserList() {
        chooseUserButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_users_open, 0);
        userContainer.removeAllViews();
        ViewUtil.gone(usersLayout);
    }

    private void setCountText(int count) {
        countInput.setText(String.valueOf(count));
    }

    /**
     * Sets both the button label and receiverId; onShow calls this with ("", -1) to reset to no
     * receiver.
     */
    private void setReceiver(String name, long uid) {
        chooseUserButton.setText(name);
        receiverId = uid;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideUserList();
        if (userFlowerRequest != null) {
            userFlowerRequest.dispose();
        }
        if (sentFlowerRequest != null) {
            sentFlowerRequest.dispose();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The order matters: the receiver is cleared before selectSpeakingUser runs, so a receiver
        // from the previous showing does not carry over when no speaker is matched.
        loadHaveFlowerCount();
        setReceiver("", -1);
        selectSpeakingUser();
    }

    /**
     * Every balance change passes through here, which refreshes the label and tells countListener.
     */
    private void updateFlowerCount(int count) {
        flowerCount = count;
        flowerCountView.setText(buildFlowerCountText(flowerCount));
        if (countListener != null) {
            countListener.onCountChanged(flowerCount);
        }
    }

    private void loadHaveFlowerCount() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        if (userFlowerRequest != null) {
            userFlowerRequest.dispose();
            userFlowerRequest = null;
        }
        if (userFlowerRequest == null) {
            userFlowerRequest = new RxSubscriber<UserFlower>(context) {

                @Override
                public void onSuccess(UserFlower userFlower) {
                    if (userFlower != null) {
                        updateFlowerCount(userFlower.haveFlowerNum);
                    }
                }
            };
        }
        ApiClient.loadUserFlower(params, userFlowerRequest);
    }

    /**
     * The first part of the label is three characters long, so the coloured span starts at 3 and
     * covers the number plus its unit. For example, count 12 gives "12朵" of length 3, and the span
     * runs from 3 to 6.
     */
    private SpannableStringBuilder buildFlowerCountText(int count) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("您拥有");
        String countString = count + "朵";
        spannableString.append(countString);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_select_red)), 3, countString.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append("鲜花");
        return spannableString;
    }

    /**
     * Nothing is preselected when there is no active speaker or no user with a matching uid; the
     * first match wins.
     */
    private void selectSpeakingUser() {
        MicInfo micInfo = RoomManager.getInstance().getActiveSpeaker();
        if (micInfo == null) {
            return;
        }
        List<RoomUser> users = RoomManager.getInstance().refreshAndGetUsers();
        for (RoomUser user : users) {
            if (user != null && micInfo.m_i64SpeakUserID == user.uid) {
                setReceiver(user.name, user.uid);
                break;
            }
        }
    }

    private synchronized void loadUserList() {
        // The pipeline fetches the room users, keeps the first 300, copies them into a new list,
        // keeps only admins and flags the current receiver. RxHelper.composeSchedulers sets the
        // threads before onNext builds the rows.
        RxHelper.createObservable(
                (ObservableOnSubscribe<List<RoomUser>>) emitter -> {
                    List<RoomUser> roomUserList =
                            RoomManager.getInstance().refreshAndGetUsers();
                    // Only the first 300 users are considered, so an admin after that position
                    // never appears in the list.
                    if (roomUserList.size() > 300) {
                        roomUserList = roomUserList.subList(0, 300);
                    }
                    // subList is a view of the source list, so the copy gives the later steps a
                    // list of their own.
                    emitter.onNext(new ArrayList<>(roomUserList));
                })
                .map(users -> {
                    List<RoomUser> teachers = new ArrayList<>();
                    for (int i = 0; i < users.size(); i++) {
                        if (RoomManager.getInstance().isUserAdmin(users.get(i).uid)) {
                            teachers.add(users.get(i));
                        }
                    }
                    return teachers;
                })
                .map(users -> {
                    // mark only the current receiver as selected
                    for (RoomUser user : users) {
                        // This loop clears only the first flagged user it finds, so it relies on
                        // at most one user carrying the flag at a time.
                        if (user.isSelected) {
                            user.isSelected = false;
                            break;
                        }
                    }
                    for (RoomUser user : users) {
                        if (receiverId == user.uid) {
                            user.isSelected = true;
                            break;
                        }
                    }
                    return users;
                })
                .compose(RxHelper.composeSchedulers())
                .subscribe(new Observer<List<RoomUser>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<RoomUser> roomUserList) {
                        // An empty admin list leaves the container as it is.
                        if (roomUserList.size() > 0) {
                            userContainer.removeAllViews();
                            for (int i = 0; i < roomUserList.size(); i++) {
                                RoomUser user = roomUserList.get(i);
                                View itemView = View.inflate(context, R.layout.item_choose_flower_user, null);

                                TextView userName = itemView.findViewById(R.id.tv_name);
                                TextView userId = itemView.findViewById(R.id.tv_id);
                                if (user.isSelected) {
                                    userName.setTextColor(Color.parseColor("#F34A57"));
                                    userId.setTextColor(Color.parseColor("#F34A57"));
                                } else {
                                    userName.setTextColor(Color.parseColor("#888888"));
                                    userId.setTextColor(Color.parseColor("#888888"));
                                }
                                userName.setText(user.name);
                                userId.setText(StringExtKt.formatString("-%d", user.uid));
                                final int index = i;
                                // Choosing a row sets the receiver, collapses the list and clears
                                // the flag on every other row. The chosen user gets its flag on
                                // the next load, through the receiverId match.
                                itemView.setOnClickListener(v -> {
                                    setReceiver(user.name, user.uid);
                                    hideUserList();
                                    for (int j = 0; j < roomUserList.size(); j++) {
                                        RoomUser tempUser = roomUserList.get(j);
                                        if (j != index) {
                                            tempUser.isSelected = false;
                                        }
                                    }
                                });
                                userContainer.addView(itemView);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called with the new balance after each balance load or successful send.
     */
    public interface FlowerCountListener {

        void onCountChanged(int count);
    }
}
