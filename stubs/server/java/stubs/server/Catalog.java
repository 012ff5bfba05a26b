/*
 * Registers the list routes of the start, main and class tabs, each answered from what the Store
 * holds rather than from a live backend. The lecturer, video and album helpers copy each matching
 * record, mark it with the caller's follows, likes or subscriptions, and sort it. first, cyclic or
 * Call.paged then cuts a batch, and obj or list wraps it. Booking a rotate or subscribing to an
 * album changes only the Store's own user and album records.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.server.BackendServer.Call;

import static stubs.server.BackendServer.list;
import static stubs.server.BackendServer.obj;
import static stubs.server.Store.contains;
import static stubs.server.Store.num;
import static stubs.server.Store.set;
import static stubs.server.Store.str;

/**
 * What the start, the main tabs and the class tabs list: configs, lecturers, live rooms and the
 * day's live schedule, videos and video albums, audios and audio albums, and the user's follows,
 * subscriptions and bookings that these lists show.
 */
final class Catalog {

    private Catalog() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("cfg/list.ap", c -> configs(st, c));
        s.route("app/index/recommend/v3.ap", c -> obj(recommend(st, c)));
        s.route("app/index/popularityVideo.ap", c -> list(cyclic(c, videos(st, c, v -> !v.has("small")), 3)));
        s.route("app/index/popularityAudio.ap", c -> list(cyclic(c, audios(st, c, a -> true), 3)));
        s.route("app/index/openroom.ap", c -> list(cyclic(c, rooms(st, r -> num(r, "living") == 1), 3)));
        s.route("app/index/hotaudio.ap", c -> list(cyclic(c, audioAlbums(st, c, a -> true), 3)));
        s.route("app/index/selectedVideo.ap", c -> list(cyclic(c, videoAlbums(st, c, a -> true), 3)));
        s.route("app/index/lecturerroom.ap", c -> list(c.paged(rooms(st, r -> true), 10)));
        // the older home tabs (stock, futures, financial): the first batch of each list that the tab pages through
        s.route("app/index/stock.ap", c -> obj(homeTab(st, c)));
        s.route("app/index/financial.ap", c -> {
            JsonObject r = homeTab(st, c);
            videoAlbums(st, c, a -> true).stream().findFirst().ifPresent(a -> r.add("financial", a));
            return obj(r);
        });
        s.route("app/room/live/roompage.ap", c -> list(c.paged(roomsOfClassify(st, (int) c.num(0, "classify")), 10)));
        s.route("app/room/live/index.ap", c -> obj(classLive(st, c)));
        s.route("app/room/video/index/v2.ap", c -> obj(classVideo(st, c)));
        s.route("app/room/video/page.ap", c -> list(c.paged(videos(st, c, v -> inType(st, "videoTypes", "typeId", v, c)), 10)));
        s.route("video/videoType/children.ap", c -> list(st.where("videoTypes", t -> num(t, "parentId") == c.num(0, "typeId"))));
        s.route("video/smallVideo/sort-page.ap", c -> list(c.paged(smallVideos(st, c), 10)));
        s.route("app/room/audio/index.ap", c -> obj(classAudio(st, c)));
        s.route("app/room/audio/page.ap", c -> list(c.paged(audios(st, c, a -> inType(st, "audioTypes", "id", a, c)), 10)));
        s.route("room/rotate/order.ap", c -> book(c, true));
        s.route("room/rotate/unOrder.ap", c -> book(c, false));
        s.route("app/video/subscriber.ap", c -> subscribe(st, c, true));
        s.route("app/video/cancelSubscriber.ap", c -> subscribe(st, c, false));
        s.route("roomservice/getRoomServer.ap", c -> {
            JsonObject port = new JsonObject();
            // The room server is always answered as the loopback address with the Store's
            // roomPort. The app's room connection therefore goes to this machine, not to a room
            // server elsewhere.
            port.addProperty("ip", "127.0.0.1");
            port.addProperty("port", st.roomPort);
            return obj(port);
        });
    }

    /**
     * Each criteria "id|..|..[|field|value]" asks for config list id, filtered on fields&lt;field&gt;
     * equal to value when given; the answer holds it under "list:id".
     */
    private static JsonObject configs(Store st, Call c) {
        JsonObject r = new JsonObject();
        for (String criteria : c.all("criterias")) {
            String[] parts = criteria.split("\\|");
            JsonArray rows = new JsonArray();
            JsonElement all = st.section("configs").get(parts[0]);
            if (all != null) {
                for (JsonElement e : all.getAsJsonArray()) {
                    JsonObject row = e.getAsJsonObject();
                    if (parts.length < 5 || parts[4].equals(str(row, "fields" + parts[3]))) {
                        rows.add(row);
                    }
                }
            }
            r.add("list:" + parts[0], rows);
        }
        return obj(r);
    }

    /** AppHomeRecommendEntry: the recommend tab, each part the first items of its list. */
    private static JsonObject recommend(Store st, Call c) {
        JsonObject r = new JsonObject();
        r.add("banner", tree(st.where("banners", b -> "home".equals(str(b, "position")))));
        r.add("lecturerRoom", tree(first(rooms(st, x -> num(x, "living") == 1), 4)));
        r.add("lecturer", tree(first(lecturers(st, c), 6)));
        r.add("audio", tree(first(audioAlbums(st, c, a -> true), 3)));
        r.add("smallVideo", tree(first(smallVideos(st, c), 4)));
        r.add("hotAudio", tree(first(audios(st, c, a -> true), 3)));
        r.add("video", tree(first(videoAlbums(st, c, a -> true), 3)));
        r.add("payalbum", tree(paidAlbums(st)));
        r.add("rotate", rotate(st, c));
        return r;
    }

    /** AppHomeStock / AppHomeFinance: the lists that lecturerroom, payalbum/more, recommendPayAlbumPage and popularity* page. */
    private static JsonObject homeTab(Store st, Call c) {
        JsonObject r = new JsonObject();
        r.add("lecturerRoom", tree(first(rooms(st, x -> true), 3)));
        r.add("video", tree(first(videoAlbums(st, c, a -> num(a, "realPrice") > 0), 3)));
        r.add("audio", tree(first(audioAlbums(st, c, a -> num(a, "price") > 0), 3)));
        r.add("rqVideo", tree(first(videos(st, c, v -> !v.has("small")), 3)));
        r.add("rqAudio", tree(first(audios(st, c, a -> true), 3)));
        return r;
    }

    /** ClassLiveEntry: the classifies with the first one's rooms, and what the tab recommends. */
    private static JsonObject classLive(Store st, Call c) {
        List<JsonObject> classifies = st.table("liveClassifies");
        JsonObject roomlist = new JsonObject();
        roomlist.add("classify", tree(classifies));
        roomlist.add("rooms", tree(classifies.isEmpty() ? new ArrayList<>()
                : first(roomsOfClassify(st, (int) num(classifies.get(0), "id")), 10)));
        JsonObject r = new JsonObject();
        r.add("roomlist", roomlist);
        r.add("rqRoom", tree(first(rooms(st, x -> num(x, "living") == 1), 4)));
        r.add("rqLecturer", tree(first(lecturers(st, c), 6)));
        r.add("lecturerRoom", tree(first(rooms(st, x -> true), 4)));
        return r;
    }

    /** ClassVideoEntry: albums, the official ones, lecturers' latest videos and the type tree. */
    private static JsonObject classVideo(Store st, Call c) {
        List<JsonObject> albums = videoAlbums(st, c, a -> true);
        JsonArray official = new JsonArray();
        for (JsonObject a : albums) {
            if (a.has("official")) {
                official.add(a);
            }
        }
        JsonArray hotLecturers = new JsonArray();
        for (JsonObject l : lecturers(st, c)) {
            List<JsonObject> own = videos(st, c, v -> num(v, "lecturerGgid") == num(l, "ggid") && !v.has("small"));
            if (!own.isEmpty()) {
                JsonObject v = own.get(0);
                JsonObject b = new JsonObject();
                b.addProperty("introduce", str(l, "introduce"));
                b.addProperty("videoPic", str(v, "videoPic"));
                b.addProperty("lecturerGgid", num(l, "ggid"));
                b.addProperty("avatar", str(l, "avatar"));
                b.addProperty("nickname", str(l, "name"));
                b.addProperty("aliyunVideoId", str(v, "aliyunVideoId"));
                b.addProperty("videoTitle", str(v, "videoTitle"));
                b.addProperty("vid", num(v, "vid"));
                hotLecturers.add(b);
            }
        }
        JsonArray types = new JsonArray();
        for (JsonObject t : st.where("videoTypes", t -> num(t, "parentId") == 0)) {
            JsonObject type = t.deepCopy();
            type.add("child", tree(st.where("videoTypes", x -> num(x, "parentId") == num(t, "typeId"))));
            types.add(type);
        }
        JsonObject typeVideo = new JsonObject();
        typeVideo.add("types", types);
        long firstType = types.size() == 0 ? -1 : num(types.get(0).getAsJsonObject(), "typeId");
        typeVideo.add("videos", tree(first(videos(st, c, v -> typeOf(st, "videoTypes", "typeId", v) == firstType), 10)));
        JsonObject r = new JsonObject();
        r.add("jingcai", tree(first(albums, 4)));
        r.add("ggcjproduce", official);
        r.add("hotlecturer", hotLecturers);
        r.add("typeVideo", typeVideo);
        albums.sort(Comparator.comparingLong((JsonObject a) -> num(a, "subNum")).reversed());
        r.add("hotvideo", tree(first(albums, 4)));
        r.add("payalbum", tree(paidAlbums(st)));
        return r;
    }

    /** ClassAudioEntry: the audio types with the first one's audios, and the tab's lists. */
    private static JsonObject classAudio(Store st, Call c) {
        JsonArray types = new JsonArray();
        for (JsonObject t : st.where("audioTypes", t -> num(t, "parentId") == 0)) {
            JsonObject type = t.deepCopy();
            type.add("sonTypeVos", tree(st.where("audioTypes", x -> num(x, "parentId") == num(t, "id"))));
            types.add(type);
        }
        JsonObject typeAudio = new JsonObject();
        typeAudio.add("types", types);
        long firstType = types.size() == 0 ? -1 : num(types.get(0).getAsJsonObject(), "id");
        typeAudio.add("audios", tree(first(audios(st, c, a -> typeOf(st, "audioTypes", "id", a) == firstType), 10)));
        List<JsonObject> albums = audioAlbums(st, c, a -> true);
        JsonObject user = c.user();
        JsonObject r = new JsonObject();
        r.add("typeAudio", typeAudio);
        r.add("jingcai", tree(first(albums, 4)));
        r.add("rqlist", tree(first(albums, 6)));
        r.add("hotlecturer", tree(first(lecturers(st, c), 6)));
        r.add("sublist", tree(user == null ? new ArrayList<>()
                : audioAlbums(st, c, a -> contains(set(user, "subAudioAlbums"), str(a, "id")))));
        albums.sort(Comparator.comparingLong((JsonObject a) -> num(a, "subNum")).reversed());
        r.add("hotaudio", tree(first(albums, 4)));
        List<JsonObject> latest = audios(st, c, a -> true);
        latest.sort(Comparator.comparing((JsonObject a) -> String.valueOf(str(a, "updateTime"))).reversed());
        r.add("dailylistening", tree(first(latest, 5)));
        r.add("payAlbum", tree(paidAlbums(st)));
        return r;
    }

    /** Books or cancels a scheduled live (rotate) for the user. */
    private static JsonObject book(Call c, boolean on) {
        JsonObject u = c.requireUser();
        Store.toggle(u, "bookedRotates", c.str("rotateId"), on);
        return obj(null);
    }

    /** Subscribes or cancels a video album; its subscriber count follows. */
    private static JsonObject subscribe(Store st, Call c, boolean on) {
        JsonObject u = c.requireUser();
        JsonObject album = st.find("videoAlbums", "albumId", c.str("albumId"));
        if (album == null) {
            throw new BackendServer.Refusal(1, "专辑不存在");
        }
        if (Store.toggle(u, "subVideoAlbums", str(album, "albumId"), on)) {
            album.addProperty("subNum", Math.max(0, num(album, "subNum") + (on ? 1 : -1)));
        }
        return obj(null);
    }

    /**
     * RecommendRoomEntry from the day's schedule (rotates, daily from startHour to endHour): type 2
     * when one is on now, 3 when only a later one is, 4 when both, 1 when neither.
     */
    private static JsonElement rotate(Store st, Call c) {
        long now = System.currentTimeMillis();
        JsonObject live = null;
        JsonObject future = null;
        long nextStart = Long.MAX_VALUE;
        JsonObject user = c.user();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject r : st.table("rotates")) {
            for (int day = 0; day < 2; day++) {
                long start = today((int) num(r, "startHour"), day);
                long end = today((int) num(r, "endHour"), day);
                JsonObject e = new JsonObject();
                e.addProperty("id", num(r, "id"));
                e.addProperty("roomId", num(r, "roomId"));
                e.addProperty("title", str(r, "title"));
                e.addProperty("depict", str(r, "depict"));
                e.addProperty("picUrl", str(r, "picUrl"));
                e.addProperty("startTime", start);
                e.addProperty("endTime", end);
                e.addProperty("startDate", format.format(new Date(start)));
                e.addProperty("endDate", format.format(new Date(end)));
                if (start <= now && now < end && live == null) {
                    live = e;
                } else if (start > now && start < nextStart) {
                    nextStart = start;
                    e.addProperty("orderStatus", user != null && contains(set(user, "bookedRotates"), str(r, "id")) ? 1 : 0);
                    future = e;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("type", live != null ? (future != null ? 4 : 2) : future != null ? 3 : 1);
        r.add("live", live);
        r.add("future", future);
        return r;
    }

    private static long today(int hour, int plusDays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, plusDays);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() + hour * 3600_000L;
    }

    /** Rooms, those on air first, then by their audience. */
    static List<JsonObject> rooms(Store st, Predicate<JsonObject> test) {
        List<JsonObject> rooms = st.where("rooms", test);
        rooms.sort(Comparator.comparingLong((JsonObject r) -> num(r, "living")).thenComparingLong(r -> num(r, "onlineNum")).reversed());
        return rooms;
    }

    /** A classify marked "all" lists every room; any other its own rooms. */
    private static List<JsonObject> roomsOfClassify(Store st, int classify) {
        JsonObject cl = st.find("liveClassifies", "id", String.valueOf(classify));
        return rooms(st, r -> (cl != null && cl.has("all")) || num(r, "classifies") == classify);
    }

    /** Lecturers by their followers, each with whether the caller follows them. */
    static List<JsonObject> lecturers(Store st, Call c) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : st.table("lecturers")) {
            JsonObject v = l.deepCopy();
            v.addProperty("attention", u != null && contains(set(u, "follows"), str(l, "ggid")) ? 1 : 0);
            JsonObject room = st.find("rooms", "lecturerGgid", str(l, "ggid"));
            v.addProperty("living", room == null ? 0 : num(room, "living"));
            all.add(v);
        }
        all.sort(Comparator.comparingLong((JsonObject l) -> num(l, "attentionCount")).reversed());
        return all;
    }

    /** Videos by their views, each with its lecturer and whether the caller follows, likes, keeps it. */
    static List<JsonObject> videos(Store st, Call c, Predicate<JsonObject> test) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.where("videos", test)) {
            JsonObject v = x.deepCopy();
            v.addProperty("attention", u != null && contains(set(u, "follows"), str(x, "lecturerGgid")) ? 1 : 0);
            v.addProperty("collection", u != null && contains(set(u, "collectedVideos"), str(x, "vid")));
            v.addProperty("like", u != null && contains(set(u, "likedVideos"), str(x, "vid")));
            v.addProperty("inRoom", num(x, "roomId"));
            JsonObject l = st.find("lecturers", "ggid", str(x, "lecturerGgid"));
            if (l != null) {
                JsonObject info = l.deepCopy();
                info.addProperty("attention", num(v, "attention"));
                v.add("info", info);
            }
            all.add(v);
        }
        all.sort(Comparator.comparingLong((JsonObject v) -> num(v, "viewNum")).reversed());
        return all;
    }

    /** Small videos: sort 1 the newest first, else the most viewed first. */
    private static List<JsonObject> smallVideos(Store st, Call c) {
        List<JsonObject> small = videos(st, c, v -> v.has("small"));
        if (c.num(0, "sort") == 1) {
            small.sort(Comparator.comparing((JsonObject v) -> str(v, "shelfTime")).reversed());
        }
        return small;
    }

    static List<JsonObject> videoAlbums(Store st, Call c, Predicate<JsonObject> test) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.where("videoAlbums", test)) {
            JsonObject a = x.deepCopy();
            a.addProperty("subscriber", u != null && contains(set(u, "subVideoAlbums"), str(x, "albumId")));
            all.add(a);
        }
        all.sort(Comparator.comparingLong((JsonObject a) -> num(a, "viewNum")).reversed());
        return all;
    }

    static List<JsonObject> audioAlbums(Store st, Call c, Predicate<JsonObject> test) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.where("audioAlbums", test)) {
            JsonObject a = x.deepCopy();
            a.addProperty("isSub", u != null && contains(set(u, "subAudioAlbums"), str(x, "id")) ? 1 : 0);
            all.add(a);
        }
        all.sort(Comparator.comparingLong((JsonObject a) -> num(a, "playNum")).reversed());
        return all;
    }

    static List<JsonObject> audios(Store st, Call c, Predicate<JsonObject> test) {
        JsonObject u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : st.where("audios", test)) {
            JsonObject a = x.deepCopy();
            a.addProperty("isCollect", u != null && contains(set(u, "collectedAudios"), str(x, "id")) ? 1 : 0);
            a.addProperty("isSub", u != null && contains(set(u, "subAudioAlbums"), str(x, "albumId")));
            all.add(a);
        }
        all.sort(Comparator.comparingLong((JsonObject a) -> num(a, "playNum")).reversed());
        return all;
    }

    /** PaidAlbumInfoEntry of the albums for sale: viewType 62 for video, 63 for audio. */
    private static List<JsonObject> paidAlbums(Store st) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : st.where("videoAlbums", a -> num(a, "realPrice") > 0)) {
            r.add(paid(62, num(a, "albumId"), str(a, "albumName"), str(a, "albumPic")));
        }
        for (JsonObject a : st.where("audioAlbums", a -> num(a, "price") > 0)) {
            r.add(paid(63, num(a, "id"), str(a, "title"), str(a, "pic")));
        }
        return r;
    }

    private static JsonObject paid(int viewType, long id, String name, String pic) {
        JsonObject p = new JsonObject();
        p.addProperty("albumType", viewType == 62 ? 1 : 2);
        p.addProperty("viewType", viewType);
        p.addProperty("albumId", id);
        p.addProperty("albumName", name);
        p.addProperty("albumPic", pic);
        return p;
    }

    /** The top-level type of a record's typeId in a type table (parentId 0 at the top). */
    private static long typeOf(Store st, String table, String idField, JsonObject record) {
        long type = num(record, "typeId");
        JsonObject t = st.find(table, idField, String.valueOf(type));
        return t == null || num(t, "parentId") == 0 ? type : num(t, "parentId");
    }

    /** Whether the record is of the asked typeId or of one of its children. */
    private static boolean inType(Store st, String table, String idField, JsonObject record, Call c) {
        long asked = c.num(0, "typeId");
        return num(record, "typeId") == asked || typeOf(st, table, idField, record) == asked;
    }

    /** "Change a batch": the asked page, counted round the list so each page has items. */
    private static <T> List<T> cyclic(Call c, List<T> all, int size) {
        List<T> r = new ArrayList<>();
        int n = Math.min(c.pageSize(size), all.size());
        for (int i = 0; i < n; i++) {
            r.add(all.get(((c.page() - 1) * n + i) % all.size()));
        }
        return r;
    }

    static <T> List<T> first(List<T> all, int n) {
        return all.stream().limit(n).collect(Collectors.toList());
    }

    static JsonArray tree(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
