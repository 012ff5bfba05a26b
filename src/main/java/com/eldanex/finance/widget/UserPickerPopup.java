/*
 * Popup list for picking a room user, placed just above an anchor view. loadUsers builds the list
 * from the room's visible users, moves the active speaker to the front and can prepend a uid-0
 * entry. show loads the list, sizes the window for up to five rows and notifies the listener. The
 * choice is kept in selectedUser and is reported to the listener when changed through
 * setSelectedUser or a row click.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.eldanex.finance.R;
import com.eldanex.finance.adapter.UserPickerAdapter;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.statics.ConvertUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UserPickerPopup {

    /**
     * Orders users by ascending uid, comparing with < and > rather than subtracting, so large uids
     * cannot overflow the result.
     */
    static class UserComparator implements Comparator<RoomUser> {

        @Override
        public int compare(RoomUser paramT1, RoomUser paramT2) {
            if (paramT1.uid > paramT2.uid) {
                return 1;
            } else if (paramT1.uid < paramT2.uid) {
                return -1;
            }
            return 0;
        }

    }

    public interface UserPickerListener {

        void onShown();

        void onDismiss();

        void onUserSelected(RoomUser user);
    }

    /**
     * Rebuilt on each loadUsers call and handed to the adapter; its size also drives
     * calcPopupHeight.
     */
    private final ArrayList<RoomUser> users = new ArrayList<RoomUser>();

    public UserPickerAdapter adapter;
    public PopupWindow popupWindow;
    Context context;

    private RoomUser selectedUser;
    private UserPickerListener listener;

    public UserPickerPopup(Context context) {
        this.context = context;
        this.adapter = new UserPickerAdapter(context);

        View popupContentView = AppContext.getLayoutInflater().inflate(R.layout.choose_user_popup, null);
        final ListView userListView = popupContentView.findViewById(R.id.userListView);
        popupWindow = new PopupWindow(popupContentView);
        // A background together with focusable and outside-touchable lets an outside touch or the
        // back key dismiss the popup, which fires notifyDismissed.
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        PopupWindow.OnDismissListener dismissListener = () -> notifyDismissed();
        popupWindow.setOnDismissListener(dismissListener);

        userListView.setAdapter(adapter);
        userListView.setOnItemClickListener((parent, view, position, id) -> onItemSelected(parent, view, position, id));
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * The row is recorded and reported only when a listener exists. The popup is dismissed either
     * way, which also triggers onDismiss.
     */
    private void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            RoomUser user = adapter.getUsers().get(position);
            selectedUser = user;
            user.isSelected = true;
            listener.onUserSelected(user);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Example with units of 25, 15 and 1 dp: 3 users need 3*25+15+2*1 = 92 dp, and 8 users are
     * capped at five rows, 125+15+4 = 144 dp.
     */
    private int calcPopupHeight() {
        int userCount = this.users.size();
        int itemHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_25);
        int listViewPadding = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
        int lineHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
        int need;
        if (userCount == 0) {
            // 没有用户时按一行计算
            need = itemHeight + listViewPadding + lineHeight;
        } else if (userCount < 5) {
            // userCount行用户
            need = itemHeight * userCount + listViewPadding + lineHeight * (userCount - 1);
        } else {
            // 最多显示5行
            need = itemHeight * 5 + listViewPadding + lineHeight * 4;
        }
        return need;
    }

    public RoomUser getSelectedUser() {
        return selectedUser;
    }

    public void loadUsers(boolean grandmaEnabled) {
        users.clear();
        List<RoomUser> roomUsers = RoomManager.getInstance().getVisibleUsers();
        if (CollectionExtKt.isNotNullOrEmpty(roomUsers)) {
            users.addAll(roomUsers);
        }

        MicInfo currentSpeaker = RoomManager.getInstance().getActiveSpeaker();
        // Speaker ids must lie between 1 and 1000000000000; outside that range the list order is
        // left as it is.
        if (currentSpeaker != null
                && currentSpeaker.m_i64SpeakUserID > 0
                && currentSpeaker.m_i64SpeakUserID <= 1000000000000L) {
            long userId = currentSpeaker.m_i64SpeakUserID;
            // The lookup parses the anchor's guagua_id, using 0 when parsing fails. When no user
            // is found, a placeholder is built from m_i64SpeakUserID with that number as its name.
            RoomUser user = RoomManager.getInstance().findUserByUid(ConvertUtils.INSTANCE.parseStr2Long(currentSpeaker.anchor.guagua_id, 0));
            if (user == null) {
                user = new RoomUser(userId, String.valueOf(userId));
            }
            // Removing before inserting stops the speaker appearing twice when RoomUser equality
            // matches the copy already in the list.
            users.remove(user);
            users.add(0, user);
        }

        // Added after the speaker, so this uid-0 entry ends up first in the list.
        if (grandmaEnabled) {
            RoomUser user = new RoomUser();
            user.uid = 0;
            user.name = "大家";
            users.add(0, user);
        }

        adapter.setUsers(users);
        // An empty list clears the selection. Otherwise a missing or uid-0 selection moves to the
        // first row, so with grandmaEnabled the uid-0 entry stays selected; either change notifies
        // the listener.
        if (CollectionExtKt.isNullOrEmpty(users)) {
            setSelectedUser(null);
        } else if (selectedUser == null || selectedUser.uid == 0) {
            setSelectedUser(users.get(0));
        }
    }

    public void setListener(UserPickerListener listener) {
        this.listener = listener;
        // Registering a listener resets the selection to a new uid-0 entry and reports it to that
        // listener at once.
        RoomUser user = new RoomUser();
        user.uid = 0;
        user.name = "大家";
        setSelectedUser(user);
    }

    public void setSelectedUser(RoomUser user) {
        this.selectedUser = user;
        if (this.listener != null) {
            listener.onUserSelected(user);
        }
    }

    public void show(View target, boolean grandmaEnabled) {
        // Acts as a toggle: a call made while the popup is showing only dismisses it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        loadUsers(grandmaEnabled);

        // 没有可选用户时不显示
        if (!grandmaEnabled && (users.size() < 1)) {
            return;
        }

        int width = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_180);
        int height = calcPopupHeight();
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // showAsDropDown normally places the popup under target. Shifting it up by its own height
        // plus the target's height puts it above the target, overlapping by 5 px. Example: a
        // height of 92 px and a target of 40 px give a y offset of -127.
        PopupWindowCompat.showAsDropDown(popupWindow, target, 0, -(height + target.getHeight()) + 5, Gravity.TOP);
        if (listener != null) {
            listener.onShown();
        }
    }
}
