/*
 * Holds process-wide live-room state behind a lazily created singleton: the current room and user,
 * three microphone slots plus one hidden-speaker slot, several user lists, counters, and gifts
 * grouped by tab. enterRoom builds a Room, sets loggingIn and asks the CAS handler for a server.
 * The handler's callback fills in the address and port and hands the room to the
 * RoomSocketManager, which logs in and starts the heartbeat. addUser, addUsers and removeUser
 * stage user changes, and refreshAndGetUsers merges them into the sorted visibleUsers snapshot
 * that lookups and the admin filter read. leaveRoom releases both connections before resetting,
 * while exitRoom only disconnects the socket and resets.
 */
package com.eldanex.finance.liveroom;

import android.text.TextUtils;

import com.eldanex.finance.component.live.play.RoomServerHandler;
import com.eldanex.finance.component.live.play.ServerState;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.room.bean.Gift;
import com.eldanex.finance.room.bean.Room;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomManager {
    public static final int MAX_HISTORY_SIZE = 10;
    public static final int MAX_MIC_COUNT = 3;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MIC_COUNT = 3;
    /**
     * RoomSocketManager.reconnect waits this many milliseconds before posting its reconnect
     * message.
     */
    public static final int RECONNECT_DELAY_MS = 3000;
    private static RoomManager instance = null;
    /**
     * Static, so it is shared across the process. enterRoom sets it and reset sets it back to 0.
     */
    public static int currentRoomId = 0;
    public int currentStatus = 0;
    public int previousStatus = 1;
    public Room currentRoom;
    public RoomUser currentUser;
    /**
     * RoomSocketManager.enterRoom sets this to 1 when it starts a socket login.
     */
    public int loginState = 0;
    /**
     * casCallback.getServerSuccess checks this flag. enterRoom sets it to true and exitRoom sets
     * it to false, so a server answer that arrives after exiting is ignored.
     */
    public boolean loggingIn = false;
    /**
     * Every element is non-null once the constructor has run, because initMicSlots, setMicSlot and
     * moveMicToHidden all store objects. hasSpeaker and getActiveSpeaker rely on this when they
     * read fields without a null check.
     */
    private final MicInfo[] micSlots = new MicInfo[3];
    /**
     * moveMicToHidden stores the MicInfo it takes out of a slot here.
     */
    private MicInfo hiddenSpeakerSlot = new MicInfo();
    /**
     * A synchronized wrapper, so single add or remove calls can come from any thread. reset
     * empties it.
     */
    public List<Long> pendingUids = Collections.synchronizedList(new ArrayList());
    /**
     * The merged set of users who are not hidden. Because it is a HashSet, duplicates are decided
     * by RoomUser equals and hashCode. It is read only through the snapshot that
     * refreshVisibleUsers builds.
     */
    private final HashSet<RoomUser> allUsers = new HashSet<>();
    /**
     * removeUser queues users here. They leave allUsers at the next refreshAndGetUsers.
     */
    private final List<RoomUser> leavingUsers = new ArrayList();
    /**
     * Staging list of newly arrived users who are not hidden, deduplicated by uid.
     * refreshAndGetUsers moves them into allUsers.
     */
    private final List<RoomUser> hiddenUsers = new ArrayList();
    /**
     * A sorted copy of allUsers that refreshVisibleUsers rebuilds. Callers receive this same list
     * object, so they should lock on it while iterating.
     */
    private final ArrayList<RoomUser> visibleUsers = new ArrayList<>();
    /**
     * Users whose isHideInRoom is true. They are kept here deduplicated by uid and are never
     * merged into allUsers.
     */
    private final ArrayList<RoomUser> hiddenRoomUsers = new ArrayList<>();
    /**
     * Keeps insertion order. findGiftByBaseId only scans the first six entries.
     */
    private LinkedHashMap<String, ArrayList<Gift>> giftsByTab = new LinkedHashMap<>();
    public int heldMicCount = 0;
    private int onlineCount = 0;
    public int totalCount = 0;
    /**
     * Every new Room created by enterRoom copies this value, and leaveRoom restores the default.
     */
    public String roomPassword = "0";
    private RoomSocketManager socketManager;
    private RoomServerHandler casService;
    /**
     * Created on the first findUserByUid call and reused after that.
     */
    private Comparator<RoomUser> uidComparator;

    /**
     * Fills all three mic slots so that no slot is null.
     */
    private RoomManager() {
        initMicSlots();
    }

    /**
     * Creates the singleton on the first call. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static RoomManager getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }

        return instance;
    }

    private void initMicSlots() {
        for (int i = 0; i < 3; i++) {
            this.micSlots[i] = new MicInfo();
        }
    }

    /**
     * Scans all three slots and returns true if any slot has a non-zero speaker id.
     */
    public boolean hasSpeaker() {
        boolean hasSpeaker = false;
        for (MicInfo micInfo : this.micSlots) {
            if (micInfo.m_i64SpeakUserID != 0) {
                hasSpeaker = true;
            }
        }
        return hasSpeaker;
    }

    /**
     * The socket connects later, in casCallback.getServerSuccess, after the CAS port request succeeds.
     * The new Room carries the stored password.
     */
    public void enterRoom(int roomId, RoomUser user) {
        LogUtils.logInfoTagged("LiveRoom", "开始登录房间:roomId=" + roomId);
        currentRoomId = roomId;
        this.currentUser = user;
        Room room = new Room();
        room.m_szRoomId = roomId;
        room.m_szRoomPwd = this.roomPassword;
        this.currentRoom = room;
        // This is set before the CAS request so that getServerSuccess accepts the answer.
        this.loggingIn = true;
        getCasService().getRoomServer();
    }

    /**
     * Releases both connections and nulls them, so the next enterRoom or getRoomConnection creates
     * fresh objects. reset(true) also empties the mic slots.
     */
    public void leaveRoom() {
        if (this.casService != null) {
            this.casService.release();
            this.casService = null;
        }
        if (this.socketManager != null) {
            this.socketManager.release();
            this.socketManager = null;
        }
        reset(true);
        this.roomPassword = "0";
    }

    /**
     * Unlike leaveRoom, this keeps the socket manager and CAS handler objects for reuse and only
     * closes the socket and stops the heartbeat. Clearing loggingIn first makes getServerSuccess
     * drop any server answer still pending.
     */
    public void exitRoom(boolean clearAdminState) {
        this.loggingIn = false;
        if (this.socketManager != null) {
            this.socketManager.disconnectSocket();
            this.socketManager.stopHeartbeat();
        }
        reset(clearAdminState);
    }

    public void setOnlineCount(int count) {
        this.onlineCount = count;
    }

    public void setGiftsByTab(LinkedHashMap<String, ArrayList<Gift>> gifts) {
        this.giftsByTab = gifts;
    }

    /**
     * Takes the lock on visibleUsers first and then on allUsers. Sorting uses RoomUser's natural
     * order, not uid order.
     */
    void refreshVisibleUsers() {
        synchronized (this.visibleUsers) {
            this.visibleUsers.clear();
            synchronized (this.allUsers) {
                this.visibleUsers.addAll(this.allUsers);
            }
            Collections.sort(this.visibleUsers);
        }
    }

    /**
     * Does a linear scan by uid. The caller must hold the hiddenUsers lock, as addUser does.
     */
    private boolean isNotInHiddenUsers(long uid) {
        for (int i = 0; i < this.hiddenUsers.size(); i++) {
            if (uid == this.hiddenUsers.get(i).uid) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deduplicates by uid and keeps the first entry. If a user with uid 42 is already present,
     * adding another object with uid 42 changes nothing, even when the fields differ.
     */
    public void addHiddenRoomUser(RoomUser user) {
        synchronized (this.hiddenRoomUsers) {
            boolean found = false;
            for (int i = 0; i < this.hiddenRoomUsers.size(); i++) {
                RoomUser user1 = this.hiddenRoomUsers.get(i);
                if (user.uid == user1.uid) {
                    found = true;
                }
            }
            if (!found) {
                this.hiddenRoomUsers.add(user);
            }
        }
    }

    /**
     * The user is found through findUserByUid, so it must be in the visible, staged or hidden-room
     * list. A match is queued to leave allUsers at the next refresh and is dropped right away from
     * the staging and hidden-room lists.
     */
    public void removeUser(long uid) {
        RoomUser user = findUserByUid(uid);
        if (user != null) {
            if (!this.leavingUsers.contains(user)) {
                this.leavingUsers.add(user);
            }
            synchronized (this.hiddenUsers) {
                this.hiddenUsers.remove(user);
            }
        }
        synchronized (this.hiddenRoomUsers) {
            this.hiddenRoomUsers.remove(user);
        }
    }

    /**
     * Only MicInfo objects with type 0 are stored. m_sMicIndex must be 0 to 2, or the array store
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setMicSlot(MicInfo mic) {
        if (mic.m_byMicType == 0) {
            this.micSlots[mic.m_sMicIndex] = mic;
        }
    }

    /**
     * Hidden users go straight into hiddenRoomUsers. Other users are staged and only appear in
     * visibleUsers after the next refreshAndGetUsers.
     */
    public void addUser(RoomUser user) {
        if (user.isHideInRoom()) {
            addHiddenRoomUser(user);
            return;
        }
        synchronized (this.hiddenUsers) {
            if (isNotInHiddenUsers(user.uid)) {
                this.hiddenUsers.add(user);
            }
        }
    }

    /**
     * Adds directly to allUsers, but the users only become visible when refreshVisibleUsers next
     * runs. It holds the allUsers lock while addHiddenRoomUser takes the hiddenRoomUsers lock.
     */
    public void addUsers(List<RoomUser> users) {
        synchronized (this.allUsers) {
            for (RoomUser user : users) {
                if (user.isHideInRoom()) {
                    addHiddenRoomUser(user);
                } else {
                    this.allUsers.add(user);
                }
            }
        }
    }

    /**
     * Orders users by ascending uid. Long.compare avoids the overflow that subtracting two longs
     * could cause.
     */
    static class UidComparator implements Comparator<RoomUser> {
        UidComparator() {
        }

        @Override
        public int compare(RoomUser o1, RoomUser o2) {
            return Long.compare(o1.uid, o2.uid);
        }
    }

    // The list must already be sorted by uid.
    private RoomUser binarySearchUser(long uid, List<RoomUser> list) {
        if (list.size() == 0) {
            return null;
        }
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            RoomUser user = list.get(mid);
            if (user.uid > uid) {
                high = mid - 1;
            } else if (user.uid >= uid) {
                return user;
            } else {
                low = mid + 1;
            }
        }
        return null;
    }

    /**
     * A uid of 0 never matches. A uid above the offset is reduced by it, so 1000000000042 is
     * looked up as 42.
     */
    public RoomUser findUserByUid(long uid) {
        if (uid == 0) {
            return null;
        }
        // Strip the large-uid offset before the lookup.
        if (uid > 1000000000000L) {
            uid -= 1000000000000L;
        }
        if (this.uidComparator == null) {
            this.uidComparator = new UidComparator();
        }
        RoomUser roomUser = null;
        synchronized (this.visibleUsers) {
            // Each lookup sorts a copy by uid, so visibleUsers keeps its natural order. Lists are
            // searched in order: visible, staged, hidden-room. The first hit wins.
            List<RoomUser> byUid = new ArrayList<>(this.visibleUsers);
            Collections.sort(byUid, this.uidComparator);
            roomUser = binarySearchUser(uid, byUid);
        }
        if (roomUser == null) {
            synchronized (this.hiddenUsers) {
                // Unlike the visible snapshot, the staging and hidden-room lists are sorted in
                // place, so their order changes after a lookup.
                Collections.sort(this.hiddenUsers, this.uidComparator);
                roomUser = binarySearchUser(uid, this.hiddenUsers);
            }
        }
        if (roomUser == null) {
            synchronized (this.hiddenRoomUsers) {
                Collections.sort(this.hiddenRoomUsers, this.uidComparator);
                roomUser = binarySearchUser(uid, this.hiddenRoomUsers);
            }
        }
        return roomUser;
    }

    /**
     * Clears the staged, merged and hidden-room lists and the counters. visibleUsers, giftsByTab
     * and hiddenSpeakerSlot are left as they are. clearAdminState only decides whether the three
     * mic slots are emptied.
     */
    public void reset(boolean clearAdminState) {
        this.allUsers.clear();
        this.leavingUsers.clear();
        this.hiddenUsers.clear();
        this.pendingUids.clear();
        this.hiddenRoomUsers.clear();
        if (clearAdminState) {
            initMicSlots();
        }
        this.onlineCount = 0;
        this.totalCount = 0;
        this.heldMicCount = 0;
        currentRoomId = 0;
    }

    public static final short DEFAULT_FLAG_1000 = 1000;
    /**
     * This is the same value that findUserByUid subtracts from large uids.
     */
    public static final long LARGE_UID_OFFSET = 1000000000000L;
    /**
     * Moves the slot's MicInfo into hiddenSpeakerSlot, replacing any earlier one, and leaves an
     * empty MicInfo so the slot stays non-null.
     */
    public void moveMicToHidden(int micIndex) {
        this.hiddenSpeakerSlot = this.micSlots[micIndex];
        this.micSlots[micIndex] = new MicInfo();
    }

    /**
     * Applies removals first, then merges staged users, then rebuilds the snapshot. With allUsers
     * {A, B}, leaving [B] and staged [C], the result is allUsers {A, C} and the snapshot [A, C] in
     * natural order. It returns the live visibleUsers list, not a copy.
     */
    public List<RoomUser> refreshAndGetUsers() {
        synchronized (this.allUsers) {
            for (int i = 0; i < this.leavingUsers.size(); i++) {
                RoomUser user = this.leavingUsers.get(i);
                this.allUsers.remove(user);
            }
            this.leavingUsers.clear();
        }
        synchronized (this.hiddenUsers) {
            if (this.hiddenUsers.size() > 0) {
                addUsers(this.hiddenUsers);
            }
            this.hiddenUsers.clear();
        }
        refreshVisibleUsers();
        return this.visibleUsers;
    }

    /**
     * Returns the last snapshot without merging any pending changes.
     */
    public List<RoomUser> getVisibleUserList() {
        return this.visibleUsers;
    }

    /**
     * Refreshes the snapshot, then copies into a new list only the users whose m_byUserRule is 50
     * or more. It locks the snapshot while iterating.
     */
    public List<RoomUser> getVisibleUsers() {
        List<RoomUser> users = refreshAndGetUsers();
        ArrayList arrayList = new ArrayList();
        synchronized (users) {
            for (RoomUser user : users) {
                if (isAdminUser(user)) {
                    arrayList.add(user);
                }
            }
        }
        return arrayList;
    }

    /**
     * A user counts as admin when m_byUserRule is 50 or more. It returns false when the uid is not
     * found.
     */
    public boolean isUserAdmin(long uid) {
        RoomUser user = findUserByUid(uid);
        return user != null && user.m_byUserRule >= 50;
    }

    public boolean isAdminUser(RoomUser user) {
        return user != null && user.m_byUserRule >= 50;
    }

    public int getOnlineCount() {
        return this.onlineCount;
    }

    /**
     * Splits the room's noSayIng text on single spaces and returns each non-blank word that occurs
     * in words, trimmed and followed by a space. For example, the list "aa bb" and the input
     * "xaax" give "aa ". With no room or a blank list it returns "". words must not be null.
     */
    public String getNoSpeakWords(String words) {
        if (this.currentRoom == null || StringUtils.isNullOrBlankString(this.currentRoom.noSayIng)) {
            return "";
        }
        String[] split = this.currentRoom.noSayIng.split(" ");
        if (split == null || split.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String word : split) {
            String trim = word.trim();
            if (!TextUtils.isEmpty(trim) && words.contains(trim)) {
                sb.append(word.trim());
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Searches tabs in insertion order, stops after six tabs, and returns the first gift whose
     * baseGoodId equals the argument. It returns null when nothing matches, and each gift's
     * baseGoodId must be non-null.
     */
    public Gift findGiftByBaseId(String baseGoodId) {
        Iterator<Map.Entry<String, ArrayList<Gift>>> it = this.giftsByTab.entrySet().iterator();
        int tabIndex = 0;
        while (true) {
            if (!it.hasNext() || tabIndex >= 6) {
                return null;
            }
            ArrayList<Gift> gifts = it.next().getValue();
            int giftIndex = 0;
            while (giftIndex < gifts.size()) {
                Gift gift = gifts.get(giftIndex);
                if (gift.baseGoodId.equals(baseGoodId)) {
                    return gift;
                }
                giftIndex++;
            }
            tabIndex++;
        }
    }

    public LinkedHashMap<String, ArrayList<Gift>> getGiftsByTab() {
        return this.giftsByTab;
    }

    /**
     * Returns true only between removeUser and the next refreshAndGetUsers.
     */
    public boolean isLeavingUser(RoomUser user) {
        return this.leavingUsers.contains(user);
    }

    /**
     * Returns null until moveMicToHidden has stored a MicInfo with a non-zero speaker id.
     */
    public MicInfo getHiddenSpeaker() {
        if (this.hiddenSpeakerSlot == null || this.hiddenSpeakerSlot.m_i64SpeakUserID == 0) {
            return null;
        }
        return this.hiddenSpeakerSlot;
    }

    /**
     * Returns the lowest-index slot that has a non-zero speaker, or null if every slot is empty.
     */
    public MicInfo getActiveSpeaker() {
        for (MicInfo micInfo : this.micSlots) {
            if (micInfo.m_i64SpeakUserID != 0) {
                return micInfo;
            }
        }
        return null;
    }

    public MicInfo[] getMicSlots() {
        return this.micSlots;
    }

    /**
     * Creates the socket manager on first use with a double-checked lock on the RoomSocketManager
     * class.
     */
    public RoomSocketManager getRoomConnection() {
        if (this.socketManager == null) {
            synchronized (RoomSocketManager.class) {
                if (this.socketManager == null) {
                    this.socketManager = new RoomSocketManager();
                }
            }
        }
        return this.socketManager;
    }

    /**
     * Same lazy pattern as getRoomConnection. The new handler reports back through casCallback.
     */
    public RoomServerHandler getCasService() {
        if (this.casService == null) {
            synchronized (RoomServerHandler.class) {
                if (this.casService == null) {
                    this.casService = new RoomServerHandler(this.casCallback);
                }
            }
        }
        return this.casService;
    }

    private final ServerState casCallback = new ServerState() {
        @Override
        public void serverFailed() {
            RoomManager.this.getCasService().getRoomServer();
        }

        @Override
        public void getServerSuccess(String address, int port) {
            // Requires currentRoom to have been set by enterRoom; an answer that comes after
            // exitRoom is dropped. Stores the port before connecting, then starts the heartbeat.
            if (!RoomManager.this.loggingIn) {
                return;
            }
            RoomManager.this.currentRoom.CasAddress = address;
            RoomManager.this.currentRoom.casPort = port;
            // getRoomConnection creates the socket manager if it does not exist yet. Its enterRoom
            // opens the socket and sends the login packet.
            RoomManager.this.getRoomConnection().enterRoom(RoomManager.this.currentRoom);
            RoomManager.this.getRoomConnection().startHeartbeat();
        }
    };
    /**
     * These are error-text fragments. RoomSocketManager.onReceiveError reconnects only when the
     * message contains TIMED_OUT_MESSAGE.
     */
    public static final String CONNECT_FAILED_MESSAGE = "connect failed";
    public static final String TIMED_OUT_MESSAGE = "timed out";
    public static final String CONNECTION_RESET_MESSAGE = "Connection reset";
    public static final String SEND_FAILED_MESSAGE = "sendto failed";
    public static final String CONNECTION_ABORT_MESSAGE = "connection abort";
    public static final String IO_EXCEPTION_NAME = "IOException";
    public static final String RECONNECT_UNKNOWN_ERROR_MESSAGE = "reConnection server unknown error";
    /**
     * connectSocket encodes the same text in GB2312 and passes it as key material when it builds
     * the socket's packet cipher.
     */
    public static final String ENCRYPT_KEY_SEED = "ROOM_CIPHER_KEY_PLACEHOLDER_0001";
    public static final String SECONDARY_KEY_SEED = "SECONDARY_KEY_PLACEHOLDER_000002";
}
