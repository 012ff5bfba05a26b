package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Refusal;

import static stubs.server.BackendServer.list;
import static stubs.server.BackendServer.obj;
import static stubs.server.Catalog.first;
import static stubs.server.Catalog.tree;
import static stubs.server.Store.contains;
import static stubs.server.Store.num;
import static stubs.server.Store.set;
import static stubs.server.Store.str;

/**
 * Circles (a lecturer's fan group): members (memberships, with their group, remark name and
 * marks), the owner's groups, trends with likes, shares and comments, and private chat between a
 * member and the owner, who may also write to many members at once.
 */
final class Circles {

    /** A member's role in a circle, as CircleDetailActivity reads it. */
    static final int OUTSIDE = 0;
    static final int MEMBER = 1;
    static final int OWNER = 2;

    private Circles() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("app/fans/index.ap", c -> obj(index(st, c)));
        s.route("fans/myCircles.ap", c -> list(joined(st, c.user())));
        // type 1 stock, 2 futures, 3 wealth circles; none (0) lists them all
        s.route("fans/page.ap", c -> list(c.paged(byFans(circles(st, c)).stream()
                .filter(x -> c.num(0, "type") == 0 || num(x, "type") == c.num(0, "type")).collect(java.util.stream.Collectors.toList()), 10)));
        s.route("fans/circle/circleRecommend.ap", c -> list(first(byFans(circles(st, c)).stream()
                .filter(x -> num(x, "isIn") == 0 && !str(x, "id").equals(c.str("circlesId", "circleId"))).collect(java.util.stream.Collectors.toList()), 3)));
        s.route("fans/manager/circles/dynamic/page.ap", c -> trendPage(st, c));
        s.route("fans/manager/fans/circles/detailDynamics.ap", c -> {
            List<JsonObject> all = trends(st, c, t -> String.valueOf(c.str("circlesId", "circleId")).equals(str(t, "circlesId")));
            JsonObject r = new JsonObject();
            r.addProperty("leftPage", Math.max(0, (all.size() + c.pageSize(10) - 1) / c.pageSize(10) - c.page()));
            r.add("list", tree(c.paged(all, 10)));
            return obj(r);
        });
        s.route("fans/lecturer/dynamics.ap", c -> list(c.paged(trends(st, c, t -> c.all("ggIds").contains(str(t, "publicUserId"))), 10)));
        s.route("lecturer/attention/baseinfo.ap", c -> {
            JsonObject u = c.requireUser();
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject l : Catalog.lecturers(st, c)) {
                if (contains(set(u, "follows"), str(l, "ggid"))) {
                    followed.add(l);
                }
            }
            return list(c.paged(followed, 20));
        });
        s.route("fans/manager/circles/dynamic/shareCommentLike.ap", c -> act(st, c));
        s.route("fans/manager/circles/dynamic/detailV2.ap", c -> obj(trendDetail(st, c)));
        s.route("fans/manager/circles/dynamic/detailCommentPage.ap", c -> obj(comments(st, c, trend(st, c))));
        s.route("fans/manager/circles/dynamic/comment/commentBackLike.ap", c -> {
            JsonObject u = c.requireUser();
            JsonObject k = comment(st, c);
            boolean answer = c.num(0, "back") == 1;
            boolean on = c.num(1, "type") == 1;
            String field = answer ? "answerGoodNum" : "commentGoodNum";
            if (Store.toggle(u, answer ? "likedAnswers" : "likedComments", str(k, "commentId"), on)) {
                k.addProperty(field, Math.max(0, num(k, field) + (on ? 1 : -1)));
            }
            return obj(null);
        });
        s.route("fans/manager/circles/dynamic/comment/commentState.ap", c -> {
            JsonObject k = comment(st, c);
            requireOwner(st, c, str(trend(st, str(k, "dynamicId")), "circlesId"));
            k.addProperty("commentState", c.num(0, "state"));
            k.addProperty("stateTime", now());
            return obj(null);
        });
        s.route("fans/manager/circles/dynamic/delDynamic.ap", c -> {
            JsonObject t = trend(st, c);
            JsonObject u = c.requireUser();
            if (!str(u, "ggId").equals(str(t, "publicUserId"))) {
                requireOwner(st, c, str(t, "circlesId"));
            }
            st.table("trends").remove(t);
            return obj(null);
        });
        // joining and members
        s.route("fans/manager/fans/circles/people/firstPageUserInCircles.ap", c -> {
            JsonObject r = new JsonObject();
            JsonObject u = c.user();
            r.addProperty("isIn", u != null && member(st, circle(st, c), str(u, "ggId")) != null ? 1 : 0);
            return obj(r);
        });
        s.route("event/fans/manager/fans/circles/join.ap", c -> join(st, c));
        s.route("fans/manager/fans/circles/out.ap", c -> {
            JsonObject x = circle(st, c);
            JsonObject m = member(st, x, str(c.requireUser(), "ggId"));
            if (m != null) {
                st.table("memberships").remove(m);
                x.addProperty("fansNum", Math.max(0, num(x, "fansNum") - 1));
            }
            return obj(null);
        });
        s.route("fans/circle/people/exitAndInBlack.ap", c -> {
            JsonObject x = requireOwner(st, c, c.str("circleId", "circlesId"));
            JsonObject m = member(st, x, c.str("uid"));
            if (m != null) {
                st.table("memberships").remove(m);
                x.addProperty("fansNum", Math.max(0, num(x, "fansNum") - 1));
            }
            Store.toggle(x, "blacklist", c.str("uid"), true);
            return obj(null);
        });
        s.route("fans/circle/people/onlineCall.ap", c -> {
            requireOwner(st, c, c.str("circleId", "circlesId"));
            member(st, c, c.str("uid")).addProperty("onlineSign", c.num(0, "onlineSign"));
            return obj(null);
        });
        s.route("fans/manager/fans/circles/detailV2.ap", c -> obj(detail(st, c)));
        // the page of one of the circle's managers (its owner: 1 a lecturer, 4 another owner); no page for anyone else
        s.route("fans/manager/fans/circles/people/manageUserPage.ap", c -> {
            JsonObject x = circle(st, c);
            if (!str(x, "ggid").equals(c.str("manageUserId"))) {
                return obj(null);
            }
            JsonObject owner = st.find("users", "ggId", str(x, "ggid"));
            JsonObject u = c.user();
            JsonObject m = u == null ? null : member(st, x, str(u, "ggId"));
            JsonObject r = new JsonObject();
            r.addProperty("manageNickName", str(owner, "nickname"));
            r.addProperty("manageId", num(x, "ggid"));
            r.addProperty("manageHeadImage", str(owner, "face"));
            r.addProperty("type", st.find("lecturers", "ggid", str(x, "ggid")) != null ? 1 : 4);
            r.addProperty("status", m == null ? 0 : num(m, "shield"));
            return obj(r);
        });
        s.route("fans/manager/fans/circles/people/fansUserPage.ap", c -> obj(fanPage(st, c)));
        s.route("fans/manager/fans/circles/people/fansListV2.ap", c -> obj(fansList(st, c)));
        s.route("fans/chat/getChatFansList.ap", c -> list(c.paged(members(st, c, m -> c.str("groupId") == null
                || c.str("groupId").equals(str(m, "groupId"))), 50)));
        s.route("fans/chat/searchFans.ap", c -> {
            String kw = String.valueOf(c.str("keyWords"));
            return list(members(st, c, m -> (c.str("groupId") == null || c.str("groupId").equals(str(m, "groupId")))
                    && (String.valueOf(str(st.find("users", "ggId", str(m, "userId")), "nickname")).contains(kw) || String.valueOf(str(m, "remarkName")).contains(kw))));
        });
        s.route("fans/chat/updateRemarkName.ap", c -> {
            requireOwner(st, c, c.str("circlesId", "circleId"));
            member(st, c, c.str("userId")).addProperty("remarkName", c.str("remarkName"));
            return obj(null);
        });
        s.route("fans/chat/isShield.ap", c -> {
            member(st, c, str(c.requireUser(), "ggId")).addProperty("shield", c.num(0, "status"));
            return obj(null);
        });
        s.route("fans/circle/addGroup.ap", c -> obj(addGroup(st, requireOwner(st, c, c.str("circlesId", "circleId")), c.str("groupName"))));
        s.route("fans/chat/deleteGroup.ap", c -> {
            JsonObject x = requireOwner(st, c, c.str("circleId", "circlesId"));
            String group = c.str("groupId");
            st.table("circleGroups").removeIf(g -> str(g, "groupId").equals(group) && str(g, "circlesId").equals(str(x, "id")));
            for (JsonObject m : st.where("memberships", m -> str(m, "circlesId").equals(str(x, "id")) && group.equals(str(m, "groupId")))) {
                m.addProperty("groupId", 0);
            }
            return obj(null);
        });
        // into the group sent, or, with no groupId, into the group of that name (made when the circle has none)
        s.route("fans/chat/groupFans.ap", c -> {
            JsonObject x = requireOwner(st, c, c.str("circlesId", "circleId"));
            long group = c.num(0, "groupId");
            if (c.str("groupId") == null && c.str("groupName") != null) {
                String name = c.str("groupName").trim();
                JsonObject g = st.where("circleGroups", y -> str(y, "circlesId").equals(str(x, "id")) && name.equals(str(y, "groupName")))
                        .stream().findFirst().orElse(null);
                group = g != null ? num(g, "groupId") : num(addGroup(st, x, name), "groupId");
            }
            for (String uid : ids(c, "uids", "userIds")) {
                member(st, c, uid).addProperty("groupId", group);
            }
            return obj(null);
        });
        // chat
        s.route("fans/chat/sendChatMsg.ap", c -> obj(sendChat(st, c, c.str("receiveUserId"))));
        s.route("fans/chat/sendChatGroupMsg.ap", c -> {
            requireOwner(st, c, c.str("circlesId", "circleId"));
            for (String uid : ids(c, "userIds", "uids")) {
                sendChat(st, c, uid);
            }
            return obj(null);
        });
        s.route("fans/chat/getChatContentList.ap", c -> list(chatLines(st, c)));
        s.route("fans/chat/getPic.ap", c -> {
            JsonObject line = st.find("circleChats", "id", c.str("id"));
            if (line == null) {
                throw new Refusal(1, "图片不存在");
            }
            return obj(line);
        });
        s.route("fans/chat/getchatListV2.ap", c -> list(c.paged(chatList(st, c), 20)));
        s.route("fans/cicle/people/getRoomChatLog.ap", c -> {
            JsonObject x = circle(st, c);
            JsonObject room = st.find("rooms", "lecturerGgid", str(x, "ggid"));
            String uid = c.str("uid");
            List<JsonObject> lines = st.where("roomChats", l -> room != null && str(l, "roomId").equals(str(room, "roomid"))
                    && uid != null && uid.equals(str(l, "userId")));
            lines.sort(Comparator.comparingLong((JsonObject l) -> num(l, "datetime")).reversed());
            return list(c.paged(lines, 20));
        });
    }

    /** A new group of the owner's circle. */
    private static JsonObject addGroup(Store st, JsonObject x, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal(1, "分组名称不能为空");
        }
        JsonObject g = new JsonObject();
        g.addProperty("groupId", st.table("circleGroups").stream().mapToLong(y -> num(y, "groupId")).max().orElse(0) + 1);
        g.addProperty("groupName", name.trim());
        g.addProperty("circlesId", num(x, "id"));
        st.table("circleGroups").add(g);
        return g;
    }

    /** CircleIndexEntry: the user's circles, the most followed, the most read, and all by page. */
    private static JsonObject index(Store st, Call c) {
        List<JsonObject> all = byFans(circles(st, c));
        List<JsonObject> read = new ArrayList<>(all);
        read.sort(Comparator.comparingLong((JsonObject x) -> num(x, "viewNum")).reversed());
        JsonObject r = new JsonObject();
        r.add("myCircles", tree(joined(st, c.user())));
        r.addProperty("haveNoRead", 0);
        r.add("popular", tree(first(all, 3)));
        r.add("newPopular", tree(first(read, 3)));
        r.add("fans", tree(c.paged(all, 10)));
        return r;
    }

    private static List<JsonObject> byFans(List<JsonObject> circles) {
        circles.sort(Comparator.comparingLong((JsonObject x) -> num(x, "fansNum")).reversed());
        return circles;
    }

    /** The circles a lecturer owns. */
    static List<JsonObject> ofLecturer(Store st, Call c, String ggid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : circles(st, c)) {
            if (str(x, "ggid").equals(ggid)) {
                r.add(x);
            }
        }
        return r;
    }

    /** Circles, each with whether the caller has joined it. */
    private static List<JsonObject> circles(Store st, Call c) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.table("circles")) {
            JsonObject v = x.deepCopy();
            v.remove("blacklist");
            v.addProperty("isIn", u != null && member(st, x, str(u, "ggId")) != null ? 1 : 0);
            all.add(v);
        }
        return all;
    }

    static JsonObject member(Store st, JsonObject circle, String userId) {
        for (JsonObject m : st.table("memberships")) {
            if (str(m, "circlesId").equals(str(circle, "id")) && str(m, "userId").equals(userId)) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject member(Store st, Call c, String userId) {
        JsonObject m = member(st, circle(st, c), userId);
        if (m == null) {
            throw new Refusal(1, "该用户不在圈子中");
        }
        return m;
    }

    private static JsonObject circle(Store st, Call c) {
        JsonObject x = st.find("circles", "id", c.str("circleId", "circlesId", "id"));
        if (x == null) {
            throw new Refusal(1, "圈子不存在");
        }
        return x;
    }

    private static int role(Store st, JsonObject circle, JsonObject u) {
        if (u == null) {
            return OUTSIDE;
        }
        if (str(u, "ggId").equals(str(circle, "ggid"))) {
            return OWNER;
        }
        return member(st, circle, str(u, "ggId")) != null ? MEMBER : OUTSIDE;
    }

    private static JsonObject requireOwner(Store st, Call c, String circleId) {
        JsonObject x = st.find("circles", "id", circleId);
        if (x == null) {
            throw new Refusal(1, "圈子不存在");
        }
        if (role(st, x, c.requireUser()) != OWNER) {
            throw new Refusal(1, "只有圈主可以操作");
        }
        return x;
    }

    /** MyJoinCircleEntry of the circles the user is in. */
    private static List<JsonObject> joined(Store st, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        if (u == null) {
            return r;
        }
        for (JsonObject x : st.table("circles")) {
            if (member(st, x, str(u, "ggId")) != null) {
                JsonObject j = new JsonObject();
                j.addProperty("headImage", str(x, "headImage"));
                j.addProperty("name", str(x, "name"));
                j.addProperty("id", num(x, "id"));
                j.addProperty("state", 0);
                r.add(j);
            }
        }
        return r;
    }

    private static JsonObject join(Store st, Call c) {
        JsonObject u = c.requireUser();
        JsonObject x = circle(st, c);
        if (contains(set(x, "blacklist"), str(u, "ggId"))) {
            throw new Refusal(1, "您已被移出该圈子");
        }
        if (role(st, x, u) == OUTSIDE) {
            JsonObject m = new JsonObject();
            m.addProperty("circlesId", num(x, "id"));
            m.addProperty("userId", str(u, "ggId"));
            m.addProperty("groupId", 0);
            m.addProperty("time", now());
            st.table("memberships").add(m);
            x.addProperty("fansNum", num(x, "fansNum") + 1);
        }
        return obj(null);
    }

    /** CircleDetailInfoEntry; each look counts as a view of the circle. */
    private static JsonObject detail(Store st, Call c) {
        JsonObject x = circle(st, c);
        x.addProperty("viewNum", num(x, "viewNum") + 1);
        JsonObject owner = st.find("lecturers", "ggid", str(x, "ggid"));
        JsonObject room = st.find("rooms", "lecturerGgid", str(x, "ggid"));
        JsonObject manager = new JsonObject();
        manager.addProperty("userid", num(x, "ggid"));
        manager.addProperty("userHeadImage", owner == null ? "" : str(owner, "avatar"));
        manager.addProperty("userName", owner == null ? "" : str(owner, "name"));
        manager.addProperty("roomId", room == null ? 0 : num(room, "roomid"));
        JsonArray managers = new JsonArray();
        managers.add(manager);
        JsonObject d = new JsonObject();
        d.addProperty("circleIntroduce", str(x, "introduce"));
        d.addProperty("role", role(st, x, c.user()));
        d.addProperty("type", num(x, "type"));
        d.addProperty("circleViewNum", num(x, "viewNum"));
        d.addProperty("circleFansNum", num(x, "fansNum"));
        d.addProperty("addFansNum", st.where("memberships", m -> str(m, "circlesId").equals(str(x, "id"))
                && String.valueOf(str(m, "time")).startsWith(now().substring(0, 10))).size());
        d.addProperty("circleId", num(x, "id"));
        d.addProperty("masterId", num(x, "ggid"));
        d.addProperty("masterName", owner == null ? "" : str(owner, "name"));
        d.addProperty("circleHeadImage", str(x, "headImage"));
        d.addProperty("circleName", str(x, "name"));
        d.addProperty("shareUrl", shareUrl("circle", str(x, "id")));
        d.add("managerUserId", managers);
        JsonObject onMic = new JsonObject();
        onMic.addProperty(str(x, "ggid"), room == null ? 0 : num(room, "living"));
        JsonObject r = new JsonObject();
        r.add("circleDetail", d);
        r.add("isUsersOnMic", onMic);
        return r;
    }

    /** CircleFansPageEntry: one member as the owner sees them, with their activity in the circle. */
    private static JsonObject fanPage(Store st, Call c) {
        JsonObject x = requireOwner(st, c, c.str("circleId", "circlesId"));
        String fan = c.str("fansUserId", "uid");
        JsonObject m = member(st, c, fan);
        JsonObject u = st.find("users", "ggId", fan);
        JsonObject g = st.find("circleGroups", "groupId", str(m, "groupId"));
        List<JsonObject> ownTrends = st.where("trends", t -> str(t, "circlesId").equals(str(x, "id")) && fan.equals(str(t, "publicUserId")));
        JsonObject r = new JsonObject();
        r.addProperty("fansNickName", u == null ? "" : str(u, "nickname"));
        r.addProperty("groupName", g == null ? "未分组" : str(g, "groupName"));
        r.addProperty("fansId", Long.parseLong(fan));
        r.addProperty("groupId", num(m, "groupId"));
        r.addProperty("fansRemarkName", str(m, "remarkName"));
        r.addProperty("fansHeadImage", u == null ? "" : str(u, "face"));
        r.addProperty("time", str(m, "time"));
        r.addProperty("onlineSign", num(m, "onlineSign"));
        r.addProperty("commentNum", st.where("comments", k -> fan.equals(str(k, "commentUserId"))).size());
        r.addProperty("visitNum", 0);
        r.addProperty("goodNum", ownTrends.stream().mapToLong(t -> num(t, "dynamicGoodNum")).sum());
        r.addProperty("relayNum", ownTrends.stream().mapToLong(t -> num(t, "dynamicRelayNum")).sum());
        return r;
    }

    /** Members as the fan lists show them (CircleSecondNodeEntry and CircleFansSearchEntry). */
    private static List<JsonObject> members(Store st, Call c, Predicate<JsonObject> test) {
        JsonObject x = requireOwner(st, c, c.str("circlesId", "circleId"));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : st.where("memberships", m -> str(m, "circlesId").equals(str(x, "id")) && test.test(m))) {
            JsonObject u = st.find("users", "ggId", str(m, "userId"));
            JsonObject g = st.find("circleGroups", "groupId", str(m, "groupId"));
            JsonObject e = new JsonObject();
            e.addProperty("peopleId", num(m, "userId"));
            e.addProperty("circlesId", num(x, "id"));
            e.addProperty("remarkName", str(m, "remarkName"));
            e.addProperty("peopleNickName", u == null ? "" : str(u, "nickname"));
            e.addProperty("peopleHeadImage", u == null ? "" : str(u, "face"));
            e.addProperty("groupId", num(m, "groupId"));
            e.addProperty("groupName", g == null ? "未分组" : str(g, "groupName"));
            e.addProperty("privateTalkType", 0);
            e.addProperty("onLine", 0);
            r.add(e);
        }
        return r;
    }

    /** CircleFansListEntry: the owner's groups (0 for the ungrouped) with their members. */
    private static JsonObject fansList(Store st, Call c) {
        JsonObject x = requireOwner(st, c, c.str("circleId", "circlesId"));
        List<JsonObject> groups = new ArrayList<>();
        JsonObject none = new JsonObject();
        none.addProperty("groupId", 0);
        none.addProperty("groupName", "未分组");
        groups.add(none);
        groups.addAll(st.where("circleGroups", g -> str(g, "circlesId").equals(str(x, "id"))));
        JsonObject info = new JsonObject();
        JsonArray types = new JsonArray();
        List<JsonObject> all = members(st, c, m -> true);
        for (JsonObject g : groups) {
            JsonArray in = new JsonArray();
            all.stream().filter(m -> num(m, "groupId") == num(g, "groupId")).forEach(in::add);
            info.add(str(g, "groupId"), in);
            JsonObject t = new JsonObject();
            t.addProperty("groupName", str(g, "groupName"));
            t.addProperty("groupNum", in.size());
            t.addProperty("id", num(g, "groupId"));
            types.add(t);
        }
        JsonObject r = new JsonObject();
        r.add("groupTypeInfo", info);
        r.add("groupType", types);
        return r;
    }

    /** Which trends a page asks for: one circle's, one lecturer's, or all. */
    private static Predicate<JsonObject> circleTrend(Call c) {
        String circle = c.str("circlesId", "circleId");
        String lecturer = c.str("lectureGgId", "ggid", "lecturerGgid");
        if (circle != null) {
            return t -> circle.equals(str(t, "circlesId"));
        }
        if (lecturer != null && c.num(0, "enterType") == 3) {
            return t -> lecturer.equals(str(t, "publicUserId"));
        }
        return t -> true;
    }

    /**
     * The trends page: a list, and for a lecturer's home (enterType 3) also LectureHomeCircleEntry
     * with the lecturer's circles and some members' faces.
     */
    private static JsonObject trendPage(Store st, Call c) {
        List<JsonObject> page = c.paged(trends(st, c, circleTrend(c)), 10);
        JsonObject r = list(page);
        String lecturer = c.str("lectureGgId", "ggid", "lecturerGgid");
        if (c.num(0, "enterType") == 3 && lecturer != null) {
            List<JsonObject> own = ofLecturer(st, c, lecturer);
            JsonArray faces = new JsonArray();
            for (JsonObject m : st.where("memberships", m -> own.stream().anyMatch(x -> str(x, "id").equals(str(m, "circlesId"))))) {
                JsonObject u = st.find("users", "ggId", str(m, "userId"));
                JsonObject f = new JsonObject();
                f.addProperty("userHeadImage", u == null ? "" : str(u, "face"));
                faces.add(f);
            }
            JsonObject home = new JsonObject();
            home.add("dynamicMaps", tree(page));
            home.add("fans", faces);
            home.add("circles", tree(own));
            r.add("obj", home);
        }
        return r;
    }

    /** Trends, the newest first or with showType 2 the most liked first, with the caller's marks. */
    private static List<JsonObject> trends(Store st, Call c, Predicate<JsonObject> test) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.where("trends", test)) {
            JsonObject t = x.deepCopy();
            JsonObject circle = st.find("circles", "id", str(x, "circlesId"));
            t.addProperty("haveLike", u != null && contains(set(u, "likedTrends"), str(x, "dynamicId")) ? 1 : 0);
            t.addProperty("haveJoin", circle != null && u != null && member(st, circle, str(u, "ggId")) != null ? 1 : 0);
            // the circle the trend was published in (发布于)
            t.addProperty("shareTitle", circle == null ? "" : str(circle, "name"));
            t.addProperty("shareUrl", shareUrl("trend", str(x, "dynamicId")));
            t.addProperty("dynamicCommentNum", st.where("comments", k -> str(k, "dynamicId").equals(str(x, "dynamicId"))).size());
            t.add("commentList", tree(first(commentsOf(st, c, str(x, "dynamicId")), 2)));
            all.add(t);
        }
        if (c.num(1, "showType") == 2) {
            all.sort(Comparator.comparingLong((JsonObject t) -> num(t, "dynamicGoodNum")).reversed());
        } else {
            all.sort(Comparator.comparing((JsonObject t) -> String.valueOf(str(t, "createTime"))).reversed());
        }
        return all;
    }

    /** The page a circle or a trend is shared by, in the form of the app's own video, audio and room links; URL-encoded, as the app decodes it. */
    private static String shareUrl(String kind, String id) {
        return URLEncoder.encode("https://share.apphost.example/" + kind + "?id=" + id, StandardCharsets.UTF_8);
    }

    private static JsonObject trend(Store st, Call c) {
        return trend(st, c.str("dynamicId"));
    }

    private static JsonObject trend(Store st, String id) {
        JsonObject t = st.find("trends", "dynamicId", id);
        if (t == null) {
            throw new Refusal(1, "动态不存在");
        }
        return t;
    }

    private static JsonObject comment(Store st, Call c) {
        JsonObject k = st.find("comments", "commentId", c.str("commentId"));
        if (k == null) {
            throw new Refusal(1, "评论不存在");
        }
        return k;
    }

    /** A trend's comments, the newest first, with the caller's likes. */
    private static List<JsonObject> commentsOf(Store st, Call c, String dynamicId) {
        JsonObject u = c.user();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject k : st.where("comments", k -> dynamicId.equals(str(k, "dynamicId")))) {
            JsonObject v = k.deepCopy();
            v.addProperty("haveLike", u != null && contains(set(u, "likedComments"), str(k, "commentId")) ? 1 : 0);
            v.addProperty("answerHaveLike", u != null && contains(set(u, "likedAnswers"), str(k, "commentId")) ? 1 : 0);
            r.add(v);
        }
        r.sort(Comparator.comparing((JsonObject k) -> String.valueOf(str(k, "commentTime"))).reversed());
        return r;
    }

    /** CircleCommentListEntry: a page of a trend's comments. */
    private static JsonObject comments(Store st, Call c, JsonObject trend) {
        List<JsonObject> all = commentsOf(st, c, str(trend, "dynamicId"));
        JsonObject r = new JsonObject();
        r.add("list", tree(c.paged(all, 10)));
        r.addProperty("pageNum", c.page());
        r.addProperty("pages", (all.size() + c.pageSize(10) - 1) / c.pageSize(10));
        return r;
    }

    /** CircleTrendsDetailEntry: the trend, its first comments, and whether the caller may see it all. */
    private static JsonObject trendDetail(Store st, Call c) {
        JsonObject t = trend(st, c);
        JsonObject circle = st.find("circles", "id", str(t, "circlesId"));
        JsonObject view = trends(st, c, x -> x == t).get(0);
        JsonObject u = c.user();
        int role = circle == null ? OUTSIDE : role(st, circle, u);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"haveLike", "publicUserType", "circlesId", "dynamicCommentNum", "dynamicGoodNum",
                "dynamicRelayNum", "dynamicUrlData", "publicUserId", "dynamicUrlType", "createTime", "publicUserHeadImage",
                "publicUserTitle", "showTime", "publicUserName", "shareContent", "shareTitle", "shareUrl"}) {
            if (view.has(f)) {
                d.add(f, view.get(f));
            }
        }
        d.addProperty("role", role);
        d.addProperty("dynamicContent", str(t, "dynamicContentText"));
        d.addProperty("isManager", role == OWNER ? 1 : 0);
        d.add("commentList", comments(st, c, t));
        JsonObject limit = new JsonObject();
        limit.addProperty("isInCircle", role == OUTSIDE ? 0 : 1);
        limit.addProperty("headImage", circle == null ? "" : str(circle, "headImage"));
        limit.addProperty("isLimit", 0);
        JsonObject r = new JsonObject();
        r.add("dynamicDetail", d);
        r.add("visitDynamicLimit", limit);
        return r;
    }

    /** Type 1 shares a trend, 2 comments on it (comment), 3 likes it and 4 takes the like back. */
    private static JsonObject act(Store st, Call c) {
        JsonObject u = c.requireUser();
        JsonObject trend = trend(st, c);
        long type = c.num(0, "type");
        if (type == 1) {
            trend.addProperty("dynamicRelayNum", num(trend, "dynamicRelayNum") + 1);
        } else if (type == 2) {
            String text = c.str("comment");
            if (text == null || text.trim().isEmpty()) {
                throw new Refusal(1, "评论内容不能为空");
            }
            JsonObject k = new JsonObject();
            k.addProperty("commentId", st.table("comments").stream().mapToLong(x -> num(x, "commentId")).max().orElse(0) + 1);
            k.addProperty("dynamicId", num(trend, "dynamicId"));
            k.addProperty("commentUserId", num(u, "ggId"));
            k.addProperty("commentUserName", str(u, "nickname"));
            k.addProperty("commentUserHeader", str(u, "face"));
            k.addProperty("commentTime", now());
            k.addProperty("commentContent", text.trim());
            k.addProperty("commentGoodNum", 0);
            st.table("comments").add(k);
        } else if ((type == 3 || type == 4) && Store.toggle(u, "likedTrends", str(trend, "dynamicId"), type == 3)) {
            trend.addProperty("dynamicGoodNum", Math.max(0, num(trend, "dynamicGoodNum") + (type == 3 ? 1 : -1)));
        }
        return obj(null);
    }

    /** Ids sent as a list or as one comma-separated text. */
    private static List<String> ids(Call c, String... names) {
        List<String> r = new ArrayList<>();
        for (String n : names) {
            for (String v : c.all(n)) {
                for (String id : v.replaceAll("[\\[\\]\\s]", "").split(",")) {
                    if (!id.isEmpty()) {
                        r.add(id);
                    }
                }
            }
        }
        return r;
    }

    /**
     * A private line between a member and the circle's owner; a picture (chatType 2) comes as
     * base64 text and is kept as an upload whose address the line carries, or as the address of
     * an upload made before; the line carries the picture's size. The one place where a circle chat line is added.
     */
    private static JsonObject sendChat(Store st, Call c, String to) {
        JsonObject u = c.requireUser();
        JsonObject x = circle(st, c);
        String content = c.str("content");
        int chatType = (int) c.num(1, "chatType");
        boolean owner = role(st, x, u) == OWNER;
        if (!owner && !str(x, "ggid").equals(to) || owner && member(st, x, to) == null || role(st, x, u) == OUTSIDE) {
            throw new Refusal(1, "请先加入圈子");
        }
        if (content == null || content.isEmpty()) {
            throw new Refusal(1, "发送内容不能为空");
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", st.table("circleChats").stream().mapToLong(y -> num(y, "id")).max().orElse(0) + 1);
        if (chatType == 2 && !content.startsWith("http")) {
            content = Center.upload(st, c, content);
        }
        if (chatType == 2) {
            line.addProperty("picSize", picSize(st, content));
        }
        line.addProperty("sendTime", System.currentTimeMillis());
        line.addProperty("circlesId", num(x, "id"));
        line.addProperty("sendUserId", num(u, "ggId"));
        line.addProperty("receiveUserId", Long.parseLong(to));
        line.addProperty("content", content);
        line.addProperty("chatType", chatType);
        line.addProperty("read", 0);
        st.table("circleChats").add(line);
        st.push.circleLine(u, line);
        JsonObject r = new JsonObject();
        r.addProperty("picSize", str(line, "picSize"));
        r.addProperty("content", content);
        r.addProperty("chatType", chatType);
        r.addProperty("id", num(line, "id"));
        return r;
    }

    /** The size of the kept upload at the address, as the chat reads it ("size=WxH"); none when no picture is kept there. */
    private static String picSize(Store st, String address) {
        try {
            BufferedImage p = ImageIO.read(new ByteArrayInputStream(st.uploads.getOrDefault(Center.uploadName(address), new byte[0])));
            return p == null ? null : "size=" + p.getWidth() + "x" + p.getHeight();
        } catch (IOException e) {
            return null;
        }
    }

    /** CircleChatEntry: up to chatNum lines with the other person before line id, the newest first. */
    private static List<JsonObject> chatLines(Store st, Call c) {
        JsonObject u = c.requireUser();
        JsonObject x = circle(st, c);
        String me = str(u, "ggId");
        String other = c.str("receiveUserId");
        long before = c.num(Long.MAX_VALUE, "id");
        List<JsonObject> lines = st.where("circleChats", l -> str(l, "circlesId").equals(str(x, "id")) && num(l, "id") < before
                && (str(l, "sendUserId").equals(me) && str(l, "receiveUserId").equals(other)
                || str(l, "sendUserId").equals(other) && str(l, "receiveUserId").equals(me)));
        lines.sort(Comparator.comparingLong((JsonObject l) -> num(l, "id")).reversed());
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : first(lines, (int) c.num(20, "chatNum"))) {
            if (str(l, "receiveUserId").equals(me)) {
                l.addProperty("read", 1);
            }
            JsonObject v = l.deepCopy();
            JsonObject from = st.find("users", "ggId", str(l, "sendUserId"));
            JsonObject to = st.find("users", "ggId", str(l, "receiveUserId"));
            v.addProperty("sendUserNickName", from == null ? "" : str(from, "nickname"));
            v.addProperty("sendUserImage", from == null ? "" : str(from, "face"));
            v.addProperty("receiveUserNickName", to == null ? "" : str(to, "nickname"));
            v.addProperty("receiveUserImage", to == null ? "" : str(to, "face"));
            r.add(v);
        }
        return r;
    }

    /** CircleChatListEntry: the caller's conversations in the circle, the latest first. */
    private static List<JsonObject> chatList(Store st, Call c) {
        JsonObject u = c.requireUser();
        JsonObject x = circle(st, c);
        String me = str(u, "ggId");
        List<JsonObject> lines = st.where("circleChats", l -> str(l, "circlesId").equals(str(x, "id"))
                && (str(l, "sendUserId").equals(me) || str(l, "receiveUserId").equals(me)));
        lines.sort(Comparator.comparingLong((JsonObject l) -> num(l, "id")).reversed());
        List<String> seen = new ArrayList<>();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : lines) {
            String other = str(l, "sendUserId").equals(me) ? str(l, "receiveUserId") : str(l, "sendUserId");
            if (seen.contains(other)) {
                continue;
            }
            seen.add(other);
            JsonObject person = st.find("users", "ggId", other);
            JsonObject m = member(st, x, other);
            boolean unread = lines.stream().anyMatch(y -> str(y, "sendUserId").equals(other) && str(y, "receiveUserId").equals(me) && num(y, "read") == 0);
            JsonObject e = new JsonObject();
            e.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(num(l, "sendTime"))));
            e.addProperty("peopleHeadImage", person == null ? "" : str(person, "face"));
            e.addProperty("peopleNickName", person == null ? "" : str(person, "nickname"));
            e.addProperty("remarkName", m == null ? null : str(m, "remarkName"));
            e.addProperty("content", str(l, "content"));
            e.addProperty("peopleId", Long.parseLong(other));
            e.addProperty("readStatus", unread ? 0 : 1);
            e.addProperty("chatType", num(l, "chatType"));
            r.add(e);
        }
        return r;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
