package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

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
 * Circles (lecturers' fan groups) with their trends and likes, the user's joined circles and the
 * lecturers the user follows.
 */
final class Circles {

    private Circles() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("app/fans/index.ap", c -> obj(index(st, c)));
        s.route("fans/myCircles.ap", c -> list(joined(st, c.user())));
        s.route("fans/manager/circles/dynamic/page.ap", c -> list(c.paged(trends(st, c, circleTrend(c)), 10)));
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
        s.route("fans/manager/circles/dynamic/shareCommentLike.ap", c -> like(st, c));
    }

    /** CircleIndexEntry: the user's circles, the most followed, the most read, and all by page. */
    private static JsonObject index(Store st, Call c) {
        List<JsonObject> all = circles(st, c);
        all.sort(Comparator.comparingLong((JsonObject x) -> num(x, "fansNum")).reversed());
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

    /** Circles, each with whether the caller has joined it. */
    private static List<JsonObject> circles(Store st, Call c) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.table("circles")) {
            JsonObject v = x.deepCopy();
            v.addProperty("isIn", u != null && contains(set(u, "circles"), str(x, "id")) ? 1 : 0);
            all.add(v);
        }
        return all;
    }

    /** MyJoinCircleEntry of the circles the user is in. */
    private static List<JsonObject> joined(Store st, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        if (u == null) {
            return r;
        }
        for (JsonObject x : st.table("circles")) {
            if (contains(set(u, "circles"), str(x, "id"))) {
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

    /** Which trends a page asks for: one circle's, one lecturer's, or all. */
    private static Predicate<JsonObject> circleTrend(Call c) {
        String circle = c.str("circlesId", "circleId");
        String lecturer = c.str("ggid", "ggId", "lecturerGgid");
        if (circle != null) {
            return t -> circle.equals(str(t, "circlesId"));
        }
        if (lecturer != null && c.num(0, "enterType") == 3) {
            return t -> lecturer.equals(str(t, "publicUserId"));
        }
        return t -> true;
    }

    /** Trends, the newest first or with showType 2 the most liked first, with the caller's marks. */
    private static List<JsonObject> trends(Store st, Call c, Predicate<JsonObject> test) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.where("trends", test)) {
            JsonObject t = x.deepCopy();
            t.addProperty("haveLike", u != null && contains(set(u, "likedTrends"), str(x, "dynamicId")) ? 1 : 0);
            t.addProperty("haveJoin", u != null && contains(set(u, "circles"), str(x, "circlesId")) ? 1 : 0);
            if (!t.has("commentList")) {
                t.add("commentList", new JsonArray());
            }
            all.add(t);
        }
        if (c.num(1, "showType") == 2) {
            all.sort(Comparator.comparingLong((JsonObject t) -> num(t, "dynamicGoodNum")).reversed());
        } else {
            all.sort(Comparator.comparing((JsonObject t) -> String.valueOf(str(t, "createTime"))).reversed());
        }
        return all;
    }

    /** Type 3 likes a trend and 4 takes the like back; the trend's count follows. */
    private static JsonObject like(Store st, Call c) {
        JsonObject u = c.requireUser();
        JsonObject trend = st.find("trends", "dynamicId", c.str("dynamicId"));
        if (trend == null) {
            throw new Refusal(1, "动态不存在");
        }
        long type = c.num(0, "type");
        if ((type == 3 || type == 4) && Store.toggle(u, "likedTrends", str(trend, "dynamicId"), type == 3)) {
            trend.addProperty("dynamicGoodNum", Math.max(0, num(trend, "dynamicGoodNum") + (type == 3 ? 1 : -1)));
        }
        return obj(null);
    }
}
