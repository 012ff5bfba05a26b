/*
 * Shows the lecturers of one live room as a horizontal, snapping card list under a room bulletin,
 * and handles follow, profile and circle actions on each card. loadLecturers takes the first
 * occupied mic slot's speaker as firstGgid and requests the room's lecturer index. It marks that
 * speaker as living, attaches each lecturer's albums and circles by ggid, and replaces the
 * adapter's list. refreshLiving later moves the living mark to the room's active speaker without a
 * new request. Follow and unfollow update the card and post a CodedValue with code 16, and
 * handleEvent reloads on that event for roomType 0 only, unless this fragment posted it.
 */
package com.eldanex.finance.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.RoomLecturerAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.RoomLecturerIndex;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.databinding.FragmentRoomLecturerBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.CircleDetailActivity;
import com.eldanex.finance.ui.activity.FragmentContainerActivity;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.RoomActivity;
import com.eldanex.finance.ui.dialog.LectureCircleDialog;
import com.eldanex.finance.widget.GallerySnapHelper;
import com.eldanex.module_common.toast.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class RoomLecturerFragment extends FinanceBaseFragment<FragmentRoomLecturerBinding> implements OnItemChildClickListener, OnRefreshListener {
    private RoomLecturerAdapter adapter;
    /**
     * Both are read from the arguments in onAttach and default to 0; roomType 0 is the only type
     * that reloads on follow events.
     */
    private int roomId;
    private int roomType;
    /**
     * Ggid of the speaker currently treated as living; it is set by loadLecturers and
     * refreshLiving and compared with each lecturer's ggid.
     */
    private long speakerGgid;

    public static RoomLecturerFragment newInstance(int roomid, int roomType) {
        RoomLecturerFragment fragment = new RoomLecturerFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomid);
        args.putInt("roomType", roomType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is the action of the empty view's button, set up in initView.
     */
    private void openDiscoverPage() {
        FragmentContainerActivity.start(context, 3);
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty text, image and button are configured before the loading view is shown, so the
        // first load ends in the list, the empty view or the error view.
        binding.loadingView.setEmptyString(getString(R.string.text_empty_room_lecturer));
        binding.loadingView.setEmptyHandleString("去发现牛人");
        binding.loadingView.setEmptyImg(R.drawable.img_empty_attention);
        binding.loadingView.setEmptyHandler(this::openDiscoverPage);
        binding.loadingView.showLoading();
        adapter = new RoomLecturerAdapter(context);
        // Only taps on these child views reach onItemChildClick; taps on other parts of a card are
        // not delivered.
        adapter.addChildClickViewIds(R.id.tv_add_follow, R.id.tv_more, R.id.iv_lecturer_header, R.id.tv_lecturer_name,
                R.id.tv_lecturer_desc, R.id.tv_enter_circle);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setAdapter(adapter);

        GallerySnapHelper mSnapHelper = new GallerySnapHelper();
        mSnapHelper.attachToRecyclerView(binding.recyclerView);

        binding.loadingView.setLoadingHandler(this::loadData);
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadLecturers(roomId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Once a first load has succeeded, coming back into view reloads through the refresh
        // layout's own spinner rather than the loading view.
        if (needRefresh) {
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取直播间牛人
     */
    public void loadLecturers(int roomId) {
        // The first slot with a positive speaker id wins; if no slot has one, speakerGgid keeps
        // whatever it held before, which is 0 for a new fragment.
        MicInfo[] micSlots = RoomManager.getInstance().getMicSlots();
        for (MicInfo micInfo :
                micSlots) {
            if (micInfo.m_i64SpeakUserID > 0) {
                speakerGgid = micInfo.m_i64SpeakUserID;
                break;
            }
        }

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomid", roomId);
        // The found speaker's ggid is sent as firstGgid, and 0 is sent when no speaker has been
        // found yet.
        params.put("firstGgid", speakerGgid);

        ApiClient.loadRoomLecturerIndex(params, new RxSubscriber<RoomLecturerIndex>(context) {
            @Override
            public void onSuccess(RoomLecturerIndex roomLecturerIndex) {
                if (roomLecturerIndex != null) {

                    // The first non-null reply enables pull-to-refresh; from then on, errors keep
                    // the current cards instead of showing the error view.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.refreshLayout.setEnableRefresh(true);
                    }

                    // An empty or null bulletin hides the notice line entirely.
                    if (TextUtils.isEmpty(roomLecturerIndex.bulletin)) {
                        binding.roomNoticeText.setVisibility(View.GONE);
                    } else {
                        showBulletin(binding.roomNoticeText, roomLecturerIndex.bulletin);
                        binding.roomNoticeText.setVisibility(View.VISIBLE);
                    }

                    List<LecturerInfo> lecturers = roomLecturerIndex.lecturers;

                    if (lecturers != null && lecturers.size() > 0) {
                        // The last card is picked before the loop so that it gets extra right
                        // padding at the end of the list.
                        LecturerInfo lecturerInfo = lecturers.get(lecturers.size() - 1);
                        for (LecturerInfo lecturer :
                                roomLecturerIndex.lecturers) {
                            // Only the first lecturer whose ggid equals the speaker's is marked
                            // living, and this loop sets the flag but never clears it.
                            if (lecturer.ggid == speakerGgid) {
                                lecturer.living = 1;
                                break;
                            }
                        }
                        lecturerInfo.isShowRightPadding = true;
                        // 视频内容
                        if (roomLecturerIndex.albums != null) {
                            for (LecturerInfo lecturer :
                                    roomLecturerIndex.lecturers) {
                                lecturer.albums = roomLecturerIndex.albums.get(lecturer.ggid);
                            }
                        }

                        // 圈子
                        if (roomLecturerIndex.selectManagerCircles != null) {
                            for (LecturerInfo lecturer :
                                    roomLecturerIndex.lecturers) {
                                lecturer.circles = roomLecturerIndex.selectManagerCircles.get(lecturer.ggid);
                            }

                        }

                    }

                    // The whole list is replaced even when lecturers is null or empty, and the
                    // empty view follows that same check.
                    adapter.setList(roomLecturerIndex.lecturers);
                    binding.loadingView.setEmptyVisible(CollectionExtKt.isNullOrEmpty(roomLecturerIndex.lecturers));

                }
            }

            @Override
            public void finish() {
                super.finish();
                // Once refresh has been enabled, the refresh spinner stops after success or
                // failure alike.
                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if (!needRefresh) {
                    binding.loadingView.showError();
                }

            }
        }, this);
    }

    /**
     * Re-reads the active speaker from RoomManager and updates at most one card. With a speaker
     * such as ggid 42, the card with ggid 42 gets living 1 and only that row is redrawn. With no
     * speaker, the first card marked living is cleared. A card marked for an earlier speaker is
     * not cleared when a different speaker is found.
     */
    public void refreshLiving() {
        speakerGgid = 0;
        MicInfo speaker = RoomManager.getInstance().getActiveSpeaker();
        if (speaker != null) {
            speakerGgid = speaker.m_i64SpeakUserID;
        }
        if (speakerGgid != 0) {
            if (adapter != null && adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    LecturerInfo lecturerInfo = adapter.getData().get(i);
                    if (speakerGgid == lecturerInfo.ggid) {
                        lecturerInfo.living = 1;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else {
            if (adapter != null && adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    LecturerInfo lecturerInfo = adapter.getData().get(i);
                    if (lecturerInfo.living == 1) {
                        lecturerInfo.living = 0;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter is untyped, so the row is cast back to LecturerInfo.
        LecturerInfo lecturerInfo = (LecturerInfo) adapter.getData().get(position);
        int id = view.getId();
        if (R.id.tv_add_follow == id) {
            // An attention value of 1 means the lecturer is followed, so the button unfollows; any
            // other value follows.
            if (lecturerInfo.attention == 1) {
                cancelAttention(view, lecturerInfo.ggid, position, lecturerInfo);
            } else {
                addAttention(view, lecturerInfo.ggid, position, lecturerInfo);
            }
        } else if (R.id.iv_lecturer_header == id || R.id.tv_lecturer_name == id || R.id.tv_lecturer_desc == id) {
            LecturerHomeActivity.launchByGgid(context, lecturerInfo.ggid, 0);
            ReportLogger.logRouteBusEvent("课堂-直播间-直播间详情-牛人-老师头像/名称", lecturerInfo.ggid);

        } else if (R.id.tv_more == id) {
            LecturerHomeActivity.launchByGgid(context, lecturerInfo.ggid, 2);
        } else if (R.id.tv_enter_circle == id) {
            // One circle opens its detail page directly, several circles open a picker dialog, and
            // none opens page 4 of the container activity.
            if (CollectionExtKt.isNotNullOrEmpty(lecturerInfo.circles)) {
                if (lecturerInfo.circles.size() == 1) {
                    CircleDetailActivity.start(context, lecturerInfo.circles.get(0).id);
                } else if (lecturerInfo.circles.size() > 1) {
                    LectureCircleDialog mDialog = new LectureCircleDialog(context);
                    mDialog.setCircles(lecturerInfo.circles);
                    mDialog.show();
                }
            } else {
                FragmentContainerActivity.start(context, 4);
            }
        }
    }

    private void showBulletin(TextView bulletin, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(FinanceApp.getAppContext(), R.color.room_chat_system_color));
        SpannableString spannableString = new SpannableString("房间公告: ");
        // Colours characters 0 to 6, which is exactly the 6-character prefix, so the bulletin text
        // appended after it keeps the default colour; INCLUSIVE_EXCLUSIVE keeps text added at the
        // end out of the span.
        spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(text);
        bulletin.setText(spannableStringBuilder);
    }

    private void cancelAttention(View view, long ggid, int position, LecturerInfo lecturerInfo) {
        // The button stays disabled until finish, so a second request for the same card cannot
        // start while one is pending.
        view.setClickable(false);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturerGgid", ggid);
        ApiClient.loadDataResult(params, new RxSubscriber<DataResultBean>(context, true) {
            @Override
            public void onSuccess(DataResultBean dataResultBean) {
                if (dataResultBean != null) {
                    if (1 == dataResultBean.data) {
                        ToastUtil.showToast(R.string.text_cancel_attention_succ);
                        lecturerInfo.attention = 0;
                        RoomLecturerFragment.this.adapter.notifyItemChanged(position);
                        // Setting this just before posting lets handleEvent skip the reload for
                        // this fragment's own event, after which handleEvent clears the flag.
                        initialized = true;
                        CodedValue<Long> codedValue = new CodedValue<>(16, ggid);
                        EventBus.getDefault().post(codedValue);

                    }
                }
            }

            @Override
            public void onApiError(int errCode, String errMsg) {
                // Error code 1001 is shown as a successful unfollow and updates the card, but no
                // event is posted; other codes go to the default error handling.
                if (1001 == errCode) {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    lecturerInfo.attention = 0;
                    RoomLecturerFragment.this.adapter.notifyItemChanged(position);
                } else {
                    super.onApiError(errCode, errMsg);
                }
            }

            @Override
            public void finish() {
                super.finish();
                // The button is re-enabled after success or failure alike.
                view.setClickable(true);
            }
        }, this);
    }

    private void addAttention(View view, long ggid, int position, LecturerInfo lecturerInfo) {
        view.setClickable(false);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturerGgid", ggid);
        params.put("soucer", 4);

        ApiClient.loadUserAttentionWithError(params, new RxSubscriber<UserAttention>(context, true) {
            @Override
            public void onSuccess(UserAttention userAttention) {
                if (userAttention != null && userAttention.isAttention()) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    lecturerInfo.attention = 1;
                    RoomLecturerFragment.this.adapter.notifyItemChanged(position);
                    initialized = true;
                    CodedValue<Long> codedValue = new CodedValue<>(16, ggid);
                    EventBus.getDefault().post(codedValue);
                    // The host is cast to RoomActivity, and when it is present the follow message
                    // is sent with the lecturer's ggid and name.
                    RoomActivity hostActivity = (RoomActivity) getHostActivity();
                    if (hostActivity != null) {
                        hostActivity.sendFollowMessage(ggid, lecturerInfo.name);
                    }
                }
            }

            @Override
            public void onApiError(int errCode, String errMsg) {
                // Error code 1002 is treated like a successful follow: the card is updated, but no
                // event or follow message is sent.
                if (1002 == errCode) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    lecturerInfo.attention = 1;
                    RoomLecturerFragment.this.adapter.notifyItemChanged(position);
                } else {
                    super.onApiError(errCode, errMsg);
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }
        }, this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true turns on event delivery, so CodedValue events reach handleEvent.
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId", 0);
            roomType = getArguments().getInt("roomType", 0);
        }
    }

    @Override
    protected void handleEvent(CodedValue event) {
        super.handleEvent(event);
        // Code 16 is the follow-change event posted by the attention methods, and it triggers a
        // reload only for roomType 0 when initialized was not just set by this fragment's own
        // follow action. The flag is cleared after every event, so only the next event is skipped.
        if (!initialized && roomType == 0) {
            if (event.code == 16) {
                loadLecturers(roomId);
            }
        }
        initialized = false;

    }
}
