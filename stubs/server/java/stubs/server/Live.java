package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Refusal;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.list;
import static stubs.server.BackendServer.obj;
import static stubs.server.Catalog.first;
import static stubs.server.Catalog.tree;
import static stubs.server.Store.contains;
import static stubs.server.Store.num;
import static stubs.server.Store.set;
import static stubs.server.Store.str;

/**
 * Around the live room: the room's title and lecturers, favourite rooms, the gift list, flowers and
 * the flower event's tasks and ranking, following lecturers, reports, and the room admins' recording.
 */
final class Live {

    /** The app's answers for a repeated favourite or follow (LiveRoomVM, AudioDetailActivity). */
    static final int ALREADY_OFF = 1001;
    static final int ALREADY_ON = 1002;

    private Live() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("app/room/enterRoom.ap", c -> {
            JsonObject u = c.user();
            room(st, c);
            if (u != null) {
                Store.toggle(u, "visitedRooms", c.str("roomid", "roomId"), true);
            }
            return obj(null);
        });
        s.route("room/getTitle.ap", c -> obj(str(room(st, c), "roomTitle")));
        s.route("room/getRoomName.ap", c -> obj(str(room(st, c), "roomName")));
        s.route("app/room/favStatus.ap", c -> {
            JsonObject u = c.user();
            JsonObject r = new JsonObject();
            r.addProperty("state", u != null && contains(set(u, "favRooms"), str(room(st, c), "roomid")) ? 2 : 1);
            return obj(r);
        });
        s.route("event/roomservie/fav/room.ap", c -> favourite(st, c, true));
        s.route("app/room/channelFav.ap", c -> favourite(st, c, false));
        s.route("billing/getAppGiftList.ap", c -> gifts(st, c));
        s.route("flower/user/get.ap", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("haveFlowerNum", num(c.requireUser(), "flowers"));
            return obj(r);
        });
        s.route("flower/user/send.ap", c -> sendFlowers(st, c));
        s.route("flower/web/task/getList.flower", c -> obj(tasks(st, c)));
        s.route("flower/web/task/claimed.flower", c -> finishTask(st, c, "claim"));
        s.route("flower/web/task/watchedroom/finish.flower", c -> finishTask(st, c, "watch"));
        s.route("flower/web/share/room.flower", c -> finishTask(st, c, "share"));
        s.route("flower/web/annual/user/ranking/selectEventRanking.flower", c -> list(ranking(st)));
        s.route("flower/room/event/cfg.ap", c -> {
            List<JsonObject> events = st.table("flowerEvents");
            if (events.isEmpty()) {
                return obj(null);
            }
            JsonObject e = new JsonObject();
            e.addProperty("eventId", num(events.get(0), "eventId"));
            e.addProperty("img", str(events.get(0), "img"));
            return obj(e);
        });
        s.route("cfg/entry/jump.ap", c -> list(st.where("roomAds", a -> String.valueOf(c.str("roomid", "roomId")).equals(str(a, "roomid")))));
        s.route("stock/room/entrance.ap", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("url", "");
            r.addProperty("exist", "0");
            return obj(r);
        });
        s.route("investment/adviser/app/roomentrance.ap", c -> obj(null));
        s.route("app/lecturer/getSimpleLecturerInfo.ap", c -> obj(lecturer(st, c, c.str("ggid", "lecturerGgid"))));
        s.route("app/live/lecturers/v2.ap", c -> obj(roomLecturers(st, c)));
        s.route("app/video/getReviewVideosByRoomId.ap", c -> {
            long room = c.num(0, "roomId", "roomid");
            List<JsonObject> videos = Catalog.videos(st, c, v -> num(v, "roomId") == room);
            if (c.num(0, "isHot") != 1) {
                videos.sort(Comparator.comparing((JsonObject v) -> str(v, "shelfTime")).reversed());
            }
            return list(c.paged(videos, 10));
        });
        s.route("lecturer/userIsAttention.ap", c -> {
            JsonObject u = c.user();
            JsonObject r = new JsonObject();
            for (String id : c.all("lecturerGgid")) {
                r.addProperty(id, u != null && contains(set(u, "follows"), id) ? 1 : 0);
            }
            return obj(r);
        });
        s.route("event/lecturer/userAttention.ap", c -> follow(st, c, true));
        s.route("app/lecturer/userAttention.ap", c -> {
            JsonObject u = c.requireUser();
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject l : Catalog.lecturers(st, c)) {
                if (contains(set(u, "follows"), str(l, "ggid"))) {
                    followed.add(l);
                }
            }
            return list(c.paged(followed, 20));
        });
        s.route("lecturer/userCancelAttention.ap", c -> follow(st, c, false));
        s.route("fans/circle/selectManagerCircles.ap", c -> list(Circles.ofLecturer(st, c, c.str("managerId", "manageUserId", "ggid", "lecturerGgid"))));
        s.route("fans/manager/fans/circles/firstManageCircles.ap", c -> {
            String owner = c.str("manageUserId", "ggid");
            List<JsonObject> own = Circles.ofLecturer(st, c, owner);
            JsonObject u = c.user();
            JsonObject r = new JsonObject();
            r.addProperty("isManage", u != null && str(u, "ggId").equals(owner) ? 1 : 0);
            r.addProperty("isIn", own.isEmpty() ? 0 : num(own.get(0), "isIn"));
            r.add("circle", own.isEmpty() ? null : own.get(0));
            return obj(r);
        });
        s.route("reveal/manager/reveal/insert.ap", c -> {
            JsonObject report = new JsonObject();
            c.params.forEach((k, v) -> report.addProperty(k, String.join(",", v)));
            JsonObject u = c.user();
            report.addProperty("reporter", u == null ? "" : str(u, "ggId"));
            st.table("roomReports").add(report);
            return obj(null);
        });
        s.route("cdn/living/record/info.ap", c -> obj(recording(room(st, c))));
        // recording pulls the stream of the room's mic; the stream's id is the room's id + 10000000
        s.route("cdn/getRecordedBroadcastInfo.ap", c -> {
            JsonObject room = streamRoom(st, c);
            JsonObject u = roomAdmin(room, c);
            if (num(room, "living") != 1) {
                throw new Refusal(1, "直播未开始");
            }
            if (num(room, "recordStatus") == 1) {
                throw new Refusal(1, str(room, "recoredGgid") + "正在录制");
            }
            room.addProperty("recordStatus", 1);
            room.addProperty("recoredGgid", num(u, "ggId"));
            room.addProperty("micGgid", c.num(0, "lecturerggid"));
            return obj(recording(room));
        });
        s.route("cdn/stopPullStream.ap", c -> {
            JsonObject room = streamRoom(st, c);
            roomAdmin(room, c);
            if (num(room, "recordStatus") != 1) {
                throw new Refusal(1, "未在录制");
            }
            // stopping the pull stream ends the recording, and its recorder is told so
            room.addProperty("recordStatus", 0);
            st.push.recordingStopped(room);
            return obj(recording(room));
        });
        s.route("pullnew/noauth/saveShareDataGetUrl.share", c -> {
            JsonObject r = new JsonObject();
            // the share page address of ApiUrls.getLiveShareUrl
            r.addProperty("url", "https://vhls.finapp.example/h5/share/index.html?rid=" + c.str("roomId", "roomid"));
            return obj(r);
        });
    }

    /** The room that the call names, or a refusal. */
    static JsonObject room(Store st, Call c) {
        return room(st, c.str("roomid", "roomId"));
    }

    /** The room with that id, or a refusal. */
    private static JsonObject room(Store st, String id) {
        JsonObject room = st.find("rooms", "roomid", id);
        if (room == null) {
            throw new Refusal(1, "房间不存在");
        }
        return room;
    }

    /** The room whose stream the call names (the room's id + 10000000), or a refusal. */
    private static JsonObject streamRoom(Store st, Call c) {
        return room(st, String.valueOf(c.num(0, "roomid") - 10000000));
    }

    /** The caller, who must be an admin of the room (rule 50 or more in its data). */
    private static JsonObject roomAdmin(JsonObject room, Call c) {
        JsonObject u = c.requireUser();
        if (RoomServer.rule(room, num(u, "ggId")) < 50) {
            throw new Refusal(1, "您无此房间管理权限");
        }
        return u;
    }

    /** RecodingStateEntry: whether the room is being recorded, by whom, from whose mic. */
    private static JsonObject recording(JsonObject room) {
        JsonObject r = new JsonObject();
        r.addProperty("status", num(room, "recordStatus"));
        r.addProperty("recoredGgid", num(room, "recoredGgid"));
        r.addProperty("micGgid", num(room, "micGgid"));
        return r;
    }

    private static JsonObject favourite(Store st, Call c, boolean on) {
        JsonObject u = c.requireUser();
        if (!Store.toggle(u, "favRooms", str(room(st, c), "roomid"), on)) {
            return fail(on ? ALREADY_ON : ALREADY_OFF, on ? "已收藏" : "未收藏");
        }
        return obj(null);
    }

    /** RoomSuperGiftEntry: the gift tabs with their gifts; unchanged since the caller's stamp, none. */
    private static JsonObject gifts(Store st, Call c) {
        JsonObject r = new JsonObject();
        long stamp = num(st.section("giftList"), "timestamp");
        r.addProperty("super_gift_prefix", str(st.section("giftList"), "super_gift_prefix"));
        r.addProperty("super_gift_suffix", str(st.section("giftList"), "super_gift_suffix"));
        r.addProperty("timestmap", stamp);
        if (String.valueOf(stamp).equals(c.str("timestamp"))) {
            return obj(r);
        }
        JsonArray tabs = new JsonArray();
        for (JsonObject t : st.table("giftTypes")) {
            JsonObject tab = t.deepCopy();
            tab.add("list", tree(st.where("gifts", g -> num(g, "cid") == num(t, "id"))));
            tabs.add(tab);
        }
        r.add("list", tabs);
        return obj(r);
    }

    /** Flowers go from the user's stock to the lecturer and the room. */
    private static JsonObject sendFlowers(Store st, Call c) {
        JsonObject u = c.requireUser();
        long n = c.num(0, "flowerNum");
        JsonObject lecturer = st.find("lecturers", "ggid", c.str("receiveGgid"));
        if (lecturer == null || n <= 0) {
            throw new Refusal(1, "送花失败");
        }
        if (num(u, "flowers") < n) {
            throw new Refusal(1, "鲜花数量不足");
        }
        u.addProperty("flowers", num(u, "flowers") - n);
        lecturer.addProperty("receiveFlowerNum", num(lecturer, "receiveFlowerNum") + n);
        JsonObject room = st.find("rooms", "roomid", c.str("roomId", "roomid"));
        if (room != null) {
            room.addProperty("receiveFlowerNum", num(room, "receiveFlowerNum") + n);
        }
        // the sender's counts, then the receiver's: both dialogs read the two
        JsonObject r = new JsonObject();
        r.addProperty("haveFlowerNum", num(u, "flowers"));
        r.addProperty("receiveFlowerNum", num(u, "receiveFlowerNum"));
        JsonObject to = new JsonObject();
        to.addProperty("haveFlowerNum", num(lecturer, "flowers"));
        to.addProperty("receiveFlowerNum", num(lecturer, "receiveFlowerNum"));
        List<JsonObject> both = new ArrayList<>();
        both.add(r);
        both.add(to);
        return list(both);
    }

    /** FlowerTakListEntry: the event with each task's progress for the user. */
    private static JsonObject tasks(Store st, Call c) {
        JsonObject event = st.find("flowerEvents", "eventId", c.str("eventId"));
        if (event == null) {
            throw new Refusal(1, "活动不存在");
        }
        JsonObject u = c.user();
        JsonObject r = event.deepCopy();
        r.remove("tasks");
        JsonArray tasks = new JsonArray();
        for (JsonObject t : st.where("flowerTasks", t -> num(t, "eventId") == num(event, "eventId"))) {
            JsonObject task = t.deepCopy();
            long done = u == null ? 0 : num(done(u, "tasksDone"), str(t, "taskId"));
            task.addProperty("finishTimes", done);
            // FlowerTakEntry: a task taken and not yet done has one unfinished time
            task.addProperty("unfinishTimes", u == null ? 0 : num(done(u, "tasksTaken"), str(t, "taskId")));
            tasks.add(task);
        }
        r.add("taskList", tasks);
        return r;
    }

    private static JsonObject done(JsonObject u, String name) {
        if (!u.has(name)) {
            u.add(name, new JsonObject());
        }
        return u.getAsJsonObject(name);
    }

    /**
     * claimed.flower (with its taskId) takes a task, and a sign-in task ("claim") is done at once;
     * watching or sharing (without a taskId) finishes the user's taken task of that kind. Each done
     * task pays its flowers, up to its times.
     */
    private static JsonObject finishTask(Store st, Call c, String kind) {
        JsonObject u = c.requireUser();
        String taskId = c.str("taskId");
        for (JsonObject t : st.where("flowerTasks", t -> taskId == null ? kind.equals(str(t, "kind")) : taskId.equals(str(t, "taskId")))) {
            String id = str(t, "taskId");
            long done = num(done(u, "tasksDone"), id);
            if (done >= num(t, "taskTimes")) {
                continue;
            }
            if (taskId != null && !"claim".equals(str(t, "kind"))) {
                done(u, "tasksTaken").addProperty(id, 1);
            } else if (taskId != null || num(done(u, "tasksTaken"), id) == 1) {
                done(u, "tasksTaken").remove(id);
                done(u, "tasksDone").addProperty(id, done + 1);
                u.addProperty("flowers", num(u, "flowers") + num(t, "flowers"));
                st.push.taskDone(u, t);
            }
        }
        return obj(null);
    }

    /** FlowerRankListEntry: lecturers by the flowers they received. */
    private static List<JsonObject> ranking(Store st) {
        List<JsonObject> lecturers = new ArrayList<>(st.table("lecturers"));
        lecturers.sort(Comparator.comparingLong((JsonObject l) -> num(l, "receiveFlowerNum")).reversed());
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : lecturers) {
            JsonObject room = st.find("rooms", "lecturerGgid", str(l, "ggid"));
            JsonObject e = new JsonObject();
            e.addProperty("uId", num(l, "ggid"));
            e.addProperty("uName", str(l, "name"));
            e.addProperty("headImg", str(l, "avatar"));
            e.addProperty("flowerNum", num(l, "receiveFlowerNum"));
            e.addProperty("ranking", r.size() + 1);
            e.addProperty("living", room == null ? 0 : num(room, "living"));
            e.addProperty("title", str(l, "title"));
            e.addProperty("roomId", room == null ? 0 : num(room, "roomid"));
            r.add(e);
        }
        return r;
    }

    /** The lecturer as the lists show it (LectureInfoEntry), or a refusal. */
    static JsonObject lecturer(Store st, Call c, String ggid) {
        for (JsonObject l : Catalog.lecturers(st, c)) {
            if (str(l, "ggid").equals(ggid)) {
                return l;
            }
        }
        throw new Refusal(1, "讲师不存在");
    }

    /** RoomLecturerIndexEntry: the room's lecturer, the one on the mic first, with albums and circles. */
    private static JsonObject roomLecturers(Store st, Call c) {
        JsonObject room = room(st, c);
        List<JsonObject> lecturers = new ArrayList<>();
        String first = c.str("firstGgid");
        if (first != null && st.find("lecturers", "ggid", first) != null) {
            lecturers.add(lecturer(st, c, first));
        }
        if (!str(room, "lecturerGgid").equals(first)) {
            lecturers.add(lecturer(st, c, str(room, "lecturerGgid")));
        }
        JsonObject albums = new JsonObject();
        JsonObject circles = new JsonObject();
        for (JsonObject l : lecturers) {
            String id = str(l, "ggid");
            albums.add(id, tree(first(Catalog.videoAlbums(st, c, a -> id.equals(str(a, "lecturerGgid"))), 4)));
            circles.add(id, tree(Circles.ofLecturer(st, c, id)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("bulletin", str(room, "bulletin"));
        r.add("lecturers", tree(lecturers));
        r.add("albums", albums);
        r.add("selectManagerCircles", circles);
        return r;
    }

    /** Follows or unfollows a lecturer; the lecturer's follower count follows. */
    private static JsonObject follow(Store st, Call c, boolean on) {
        JsonObject u = c.requireUser();
        JsonObject lecturer = st.find("lecturers", "ggid", c.str("lecturerGgid", "ggid"));
        if (lecturer == null) {
            throw new Refusal(1, "讲师不存在");
        }
        if (!Store.toggle(u, "follows", str(lecturer, "ggid"), on)) {
            return fail(on ? ALREADY_ON : ALREADY_OFF, on ? "已关注" : "未关注");
        }
        lecturer.addProperty("attentionCount", Math.max(0, num(lecturer, "attentionCount") + (on ? 1 : -1)));
        JsonObject data = new JsonObject();
        // 1: done (the callers of both look for it)
        data.addProperty("data", 1);
        if (!on) {
            return obj(data);
        }
        JsonObject r = new JsonObject();
        r.add("attention", data);
        return obj(r);
    }
}
