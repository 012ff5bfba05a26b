package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Refusal;

import static stubs.server.BackendServer.list;
import static stubs.server.BackendServer.obj;
import static stubs.server.Catalog.audioAlbums;
import static stubs.server.Catalog.audios;
import static stubs.server.Catalog.first;
import static stubs.server.Catalog.tree;
import static stubs.server.Catalog.videoAlbums;
import static stubs.server.Catalog.videos;
import static stubs.server.Store.contains;
import static stubs.server.Store.num;
import static stubs.server.Store.set;
import static stubs.server.Store.str;

/**
 * Videos, audios and their albums beyond the lists: details, playing (with the paid albums'
 * check), likes, collections, subscriptions, the lecturer's home, and buying an album: paid in coins
 * from the buyer's balance when it suffices; a money payment, as a payment stand-in, leaves the
 * order unpaid.
 */
final class Media {

    private Media() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        // videos
        s.route("video/smallVideo/detail.ap", c -> obj(goodVideo(st, c)));
        s.route("app/video/getPlayAuth.ap", c -> {
            JsonObject v = video(st, c);
            JsonObject album = st.find("videoAlbums", "albumId", str(v, "albumId"));
            if (num(v, "model") != 1 && album != null && num(album, "realPrice") > 0 && !bought(c.user(), "video", str(album, "albumId"))) {
                throw new Refusal(1, "请先购买专辑");
            }
            String id = v.has("aliyunVideoId") ? str(v, "aliyunVideoId") : "vod" + str(v, "vid");
            // A play auth carries the video's meta as base64 JSON, as the player reads it.
            JsonObject meta = new JsonObject();
            meta.addProperty("VideoId", id);
            meta.addProperty("Duration", num(v, "videoTime") / 1000.0);
            JsonObject auth = new JsonObject();
            auth.add("VideoMeta", meta);
            // AuthInfo here is only random hex, and the auth carries no access key or security
            // token. An Aliyun VOD play auth also carries credentials issued for the video, so
            // this stub's auth is good only for the video meta that the player reads.
            auth.addProperty("AuthInfo", st.hex(16));
            JsonObject r = new JsonObject();
            r.addProperty("aliyunVideoId", id);
            r.addProperty("auth", Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8)));
            return obj(r);
        });
        s.route("app/video/collection.ap", c -> keep(c, "collectedVideos", str(video(st, c), "vid"), c.num(1, "type") == 1));
        s.route("app/video/cancelCollection.ap", c -> keep(c, "collectedVideos", str(video(st, c), "vid"), false));
        s.route("app/video/videoVote.ap", c -> {
            JsonObject v = video(st, c);
            boolean on = c.num(1, "type") == 1;
            if (Store.toggle(c.requireUser(), "likedVideos", str(v, "vid"), on)) {
                v.addProperty("vote", Math.max(0, num(v, "vote") + (on ? 1 : -1)));
            }
            return obj(null);
        });
        s.route("video/playOver.ap", c -> {
            JsonObject v = video(st, c);
            v.addProperty("viewNum", num(v, "viewNum") + 1);
            return obj(null);
        });
        s.route("video/pushCount.ap", c -> obj(null));
        s.route("stat/msg/101/*", c -> obj(null));
        s.route("app/video/getSimilarVideos.ap", c -> {
            JsonObject v = video(st, c);
            return list(c.paged(videos(st, c, x -> !str(x, "vid").equals(str(v, "vid")) && num(x, "typeId") == num(v, "typeId")), 4));
        });
        s.route("app/video/getAlbumVideos/v2.ap", c -> {
            List<JsonObject> own = videos(st, c, v -> String.valueOf(c.str("albumId")).equals(str(v, "albumId")));
            own.sort(Comparator.comparing((JsonObject v) -> str(v, "shelfTime")));
            return list(c.paged(own, 20));
        });
        s.route("app/video/getAlbumDetailInfo/v2.ap", c -> {
            JsonObject r = new JsonObject();
            r.add("albumInfo", videoAlbum(st, c));
            return obj(r);
        });
        s.route("app/video/getVideoDetailInfo/v2.ap", c -> obj(videoIndex(st, c)));
        s.route("app/room/video/payalbum/more.ap", c -> list(c.paged(videoAlbums(st, c, a -> num(a, "realPrice") > 0), 10)));
        s.route("app/index/video/payalbum/more.ap", c -> list(c.paged(videoAlbums(st, c, a -> num(a, "realPrice") > 0), 10)));
        s.route("app/room/video/marvellous/more.ap", c -> list(c.paged(videoAlbums(st, c, a -> true), 10)));
        s.route("app/room/video/hot/more.ap", c -> {
            List<JsonObject> albums = videoAlbums(st, c, a -> true);
            albums.sort(Comparator.comparingLong((JsonObject a) -> num(a, "subNum")).reversed());
            return list(c.paged(albums, 10));
        });
        s.route("video/smallVideo/page.ap", c -> list(c.paged(videos(st, c, v -> v.has("small")
                && (c.num(0, "typeId") == 0 || num(v, "typeId") == c.num(0, "typeId"))), 10)));
        s.route("app/video/getReviewVideosByGgid.ap", c -> list(c.paged(videos(st, c,
                v -> String.valueOf(c.str("ggid", "lecturerGgid")).equals(str(v, "lecturerGgid"))), 10)));
        // the older lecturer home (LecturerTrendFragment) asks for the same list under app/lecturer/allcontent/v2.ap
        BackendServer.Handler lecturerTrends = c -> {
            String ggid = String.valueOf(c.str("lecturerggid", "ggid"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : videos(st, c, v -> ggid.equals(str(v, "lecturerGgid")))) {
                items.add(trendItem(5, Center.millis(str(v, "shelfTime")), v));
            }
            for (JsonObject a : audios(st, c, a -> st.where("audioAlbums", al -> str(al, "id").equals(str(a, "albumId"))
                    && ggid.equals(str(al, "lecturerGgid"))).size() > 0)) {
                items.add(trendItem(7, Center.millis(str(a, "updateTime")), a));
            }
            items.sort(Comparator.comparingLong((JsonObject t) -> num(t, "datetime")).reversed());
            long before = c.num(0, "datetime");
            items.removeIf(t -> before != 0 && num(t, "datetime") >= before);
            return list(c.paged(items, 10));
        };
        s.route("app/lecturer/allTrends.ap", lecturerTrends);
        s.route("app/lecturer/allcontent/v2.ap", lecturerTrends);
        s.route("app/video/getUserSubscriberAlbums/v2.ap", c -> {
            JsonObject u = c.requireUser();
            return list(c.paged(videoAlbums(st, c, a -> contains(set(u, "subVideoAlbums"), str(a, "albumId"))), 10));
        });
        s.route("app/video/getUserCollectionVideos/v2.ap", c -> {
            JsonObject u = c.requireUser();
            return list(c.paged(videos(st, c, v -> contains(set(u, "collectedVideos"), str(v, "vid"))), 10));
        });
        // audios
        s.route("app/audio/albumindex.ap", c -> {
            JsonObject r = new JsonObject();
            r.add("info", albumIndex(st, c, audioAlbum(st, c.str("albumId", "id"))));
            return obj(r);
        });
        s.route("app/audio/audioAll.ap", c -> {
            List<JsonObject> own = audios(st, c, a -> String.valueOf(c.str("albumId")).equals(str(a, "albumId")));
            own.sort(Comparator.comparingLong((JsonObject a) -> num(a, "orderNo")));
            return list(c.paged(own, 50));
        });
        s.route("app/audio/index.ap", c -> obj(audioPlayInfo(st, c)));
        s.route("app/audio/getPlayUrl.ap", c -> {
            JsonObject a = audio(st, c);
            JsonObject album = audioAlbum(st, str(a, "albumId"));
            // 1032: the app's code for an audio of a paid album not bought (AudioPlayService); models
            // 1 and 3 are free to try.
            if (num(album, "price") > 0 && num(a, "audioModel") != 1 && num(a, "audioModel") != 3 && !bought(c.user(), "audio", str(album, "id"))) {
                throw new Refusal(1032, "订阅该专辑可学习全部课程");
            }
            JsonObject r = new JsonObject();
            r.addProperty("playUrl", "http://" + c.header("Host") + "/media/audio/" + str(a, "id") + ".wav");
            return obj(r);
        });
        s.route("media/audio/*", c -> new Raw("audio/wav", silence()));
        s.route("app/audio/collectAudio.ap", c -> keep(c, "collectedAudios", str(audio(st, c), "id"), c.num(1, "type") == 1));
        s.route("app/audio/subAlbum.ap", c -> {
            JsonObject album = audioAlbum(st, c.str("albumId", "id"));
            boolean on = c.num(1, "type") == 1;
            if (Store.toggle(c.requireUser(), "subAudioAlbums", str(album, "id"), on)) {
                album.addProperty("subNum", Math.max(0, num(album, "subNum") + (on ? 1 : -1)));
            }
            return obj(null);
        });
        s.route("app/audio/userCollectList.ap", c -> {
            JsonObject u = c.requireUser();
            return list(c.paged(audios(st, c, a -> contains(set(u, "collectedAudios"), str(a, "id"))), 10));
        });
        s.route("app/audio/userSubList.ap", c -> {
            JsonObject u = c.requireUser();
            return list(c.paged(audioAlbums(st, c, a -> contains(set(u, "subAudioAlbums"), str(a, "id"))), 10));
        });
        s.route("app/audio/recommendPayAlbumPage.ap", c -> list(c.paged(audioAlbums(st, c, a -> num(a, "price") > 0), 10)));
        s.route("app/audio/pageHotPrefecturList.ap", c -> list(c.paged(audioAlbums(st, c, a -> true), 10)));
        s.route("app/audio/splendidPrefectureList.ap", c -> {
            List<JsonObject> albums = audioAlbums(st, c, a -> true);
            albums.sort(Comparator.comparingLong((JsonObject a) -> num(a, "subNum")).reversed());
            return list(c.paged(albums, 10));
        });
        // lecturers' home and lists
        s.route("app/lecturer/indexinfo/v2.ap", c -> obj(lecturerHome(st, c, lecturerOf(c))));
        // the same home, asked by the lecturer's id rather than the ggid
        s.route("app/lecturer/indexinfo2/v2.ap", c -> {
            JsonObject l = st.find("lecturers", "id", c.str("lecturerid"));
            if (l == null) {
                throw new Refusal(1, "讲师不存在");
            }
            return obj(lecturerHome(st, c, str(l, "ggid")));
        });
        s.route("app/audio/lecturerAlbum.ap", c -> {
            String id = lecturerOf(c);
            JsonObject r = new JsonObject();
            r.add("lecturerAlbum", tree(c.paged(audioAlbums(st, c, a -> id.equals(str(a, "lecturerGgid"))), 10)));
            r.add("recommendAlbum", tree(first(audioAlbums(st, c, a -> !id.equals(str(a, "lecturerGgid"))), 3)));
            return obj(r);
        });
        s.route("app/video/getLecturerHomeAlbumOrVideo/v2.ap", c -> obj(lecturerVideos(st, c)));
        s.route("app/video/getLecturerHomeVideo/v2.ap", c -> obj(lecturerVideos(st, c)));
        s.route("app/lecturer/index.ap", c -> {
            List<JsonObject> all = Catalog.lecturers(st, c);
            JsonObject r = new JsonObject();
            r.add("lecturerFans", tree(first(all, 3)));
            r.add("hotItlb", tree(first(byFlowers(all), 3)));
            r.add("recommendLecturer", tree(first(all, 6)));
            r.add("advert", tree(st.where("banners", b -> "lecturers".equals(str(b, "position")))));
            r.add("lecturerList", tree(c.paged(all, 10)));
            return obj(r);
        });
        s.route("app/lecturer/lecturerPage.ap", c -> list(c.paged(Catalog.lecturers(st, c), 10)));
        s.route("app/lecturer/mostPopular.ap", c -> list(c.paged(Catalog.lecturers(st, c), 10)));
        s.route("app/lecturer/hotItlb.ap", c -> list(c.paged(byFlowers(Catalog.lecturers(st, c)), 10)));
        s.route("app/lecturer/itlbSellWell.ap", c -> list(c.paged(byFlowers(Catalog.lecturers(st, c)), 10)));
        s.route("lecturer/findLecturerUpdateVo.ap", c -> obj(lecturerSetting(st, c.requireUser())));
        s.route("lecturer/updateInfo.ap", c -> {
            JsonObject u = c.requireUser();
            JsonObject l = st.find("lecturers", "ggid", str(u, "ggId"));
            if (l == null) {
                throw new Refusal(1, "您还不是讲师");
            }
            for (String f : new String[]{"name", "introduce", "mobile", "qq", "realname", "identityCard", "address"}) {
                if (c.str(f) != null) {
                    l.addProperty(f, c.str(f));
                }
            }
            // the new avatar comes as base64 text and is kept as an upload
            if (c.str("avatar") != null) {
                l.addProperty("avatar", Center.upload(st, c, c.str("avatar")));
            }
            // a submitted change awaits review (no reviewer here answers it)
            l.addProperty("audit", 1);
            return obj(lecturerSetting(st, u));
        });
        // buying an album
        s.route("app/video/payalbum/getPayType.ap", c -> list(payTypes(st, c, price(st, c))));
        s.route("app/video/payalbum/sub.ap", c -> obj(orderInfo(st, c, "video")));
        s.route("app/audio/payalbum/sub.ap", c -> obj(orderInfo(st, c, "audio")));
        s.route("app/video/payalbum/pay.ap", c -> obj(pay(st, c, "video")));
        s.route("app/audio/payalbum/pay.ap", c -> obj(pay(st, c, "audio")));
        s.route("app/video/payalbum/checkOrder.ap", c -> obj(order(c)));
        s.route("app/audio/payalbum/checkOrder.ap", c -> obj(order(c)));
        s.route("app/video/getUserOrders.ap", c -> list(c.paged(orders(c.requireUser(), "video"), 10)));
        s.route("app/audio/getUserOrders.ap", c -> list(c.paged(orders(c.requireUser(), "audio"), 10)));
        s.route("sale/prod/prices.ap", c -> {
            JsonObject album = st.find("videoAlbums", "albumId", c.str("serviceProdID", "albumId"));
            JsonObject r = new JsonObject();
            JsonObject version = new JsonObject();
            version.add("priceList", album != null && album.has("prices") ? album.get("prices") : new JsonArray());
            JsonArray versions = new JsonArray();
            versions.add(version);
            r.add("versinPrices", versions);
            r.addProperty("licenceId", c.num(1, "licenceId"));
            return obj(r);
        });
        s.route("sale/prod/pay_method.ap", c -> list(st.table("payMethods")));
    }

    private static JsonObject video(Store st, Call c) {
        JsonObject v = st.find("videos", "vid", c.str("vid", "videoId"));
        if (v == null) {
            throw new Refusal(1, "视频不存在");
        }
        return v;
    }

    private static JsonObject audio(Store st, Call c) {
        JsonObject a = st.find("audios", "id", c.str("audioId", "id"));
        if (a == null) {
            throw new Refusal(1, "音频不存在");
        }
        return a;
    }

    private static JsonObject audioAlbum(Store st, String id) {
        JsonObject a = st.find("audioAlbums", "id", id);
        if (a == null) {
            throw new Refusal(1, "专辑不存在");
        }
        return a;
    }

    private static JsonObject videoAlbum(Store st, Call c) {
        for (JsonObject a : videoAlbums(st, c, x -> String.valueOf(c.str("albumId", "id")).equals(str(x, "albumId")))) {
            a.addProperty("giftDays", 0);
            a.addProperty("currentTime", System.currentTimeMillis());
            // the info page of a paid album (type 1): its course text and its lecturer's introduction
            a.addProperty("courseInfo", str(a, "albumDesc"));
            JsonObject lecturer = st.find("lecturers", "ggid", str(a, "lecturerGgid"));
            a.addProperty("lecturerInfo", lecturer == null ? "" : str(lecturer, "introduce"));
            return a;
        }
        throw new Refusal(1, "专辑不存在");
    }

    /** Adds or removes one of the user's kept items. */
    private static JsonObject keep(Call c, String field, String id, boolean on) {
        Store.toggle(c.requireUser(), field, id, on);
        return obj(null);
    }

    /** GoodVideoInfoEntry; each look counts as a view. */
    private static JsonObject goodVideo(Store st, Call c) {
        JsonObject v = video(st, c);
        v.addProperty("viewNum", num(v, "viewNum") + 1);
        JsonObject view = videos(st, c, x -> x == v).get(0);
        JsonObject lecturer = Live.lecturer(st, c, str(v, "lecturerGgid"));
        JsonObject u = c.user();
        JsonObject r = new JsonObject();
        r.add("videoInfo", view);
        r.add("lecturerInfo", lecturer);
        r.addProperty("living", num(lecturer, "living"));
        r.addProperty("subscriber", u != null && contains(set(u, "subVideoAlbums"), str(v, "albumId")));
        return r;
    }

    /**
     * VideoInfoIndexEntry: the video with its album and the album's videos, similar albums (the
     * lecturer's others) and videos (same type), its lecturer, and the lecturer's room while live.
     */
    private static JsonObject videoIndex(Store st, Call c) {
        JsonObject v = video(st, c);
        v.addProperty("viewNum", num(v, "viewNum") + 1);
        String albumId = String.valueOf(str(v, "albumId"));
        JsonObject r = new JsonObject();
        r.add("videoInfo", videos(st, c, x -> x == v).get(0));
        if (v.has("albumId")) {
            r.add("albumInfo", videoAlbums(st, c, a -> albumId.equals(str(a, "albumId"))).get(0));
            List<JsonObject> own = videos(st, c, x -> albumId.equals(str(x, "albumId")));
            own.sort(Comparator.comparing((JsonObject x) -> str(x, "shelfTime")));
            r.add("videos", tree(own));
        }
        r.add("similarAlbums", tree(first(videoAlbums(st, c, a -> !albumId.equals(str(a, "albumId"))
                && str(a, "lecturerGgid").equals(str(v, "lecturerGgid"))), 3)));
        r.add("similarVideos", tree(first(videos(st, c, x -> !x.has("small") && x != v
                && num(x, "typeId") == num(v, "typeId")), 4)));
        r.add("lecturerInfo", Live.lecturer(st, c, str(v, "lecturerGgid")));
        JsonObject room = st.find("rooms", "lecturerGgid", str(v, "lecturerGgid"));
        r.addProperty("living", room != null && num(room, "living") == 1 ? num(room, "roomid") : 0);
        r.addProperty("inRoom", num(v, "roomId"));
        return r;
    }

    /** AudioInfoIndexEntry of an album, optionally for one of its audios. */
    private static JsonObject albumIndex(Store st, Call c, JsonObject album) {
        JsonObject u = c.user();
        JsonObject r = new JsonObject();
        r.addProperty("id", num(album, "id"));
        r.addProperty("albumId", num(album, "id"));
        r.addProperty("lecturerGgid", num(album, "lecturerGgid"));
        r.addProperty("title", str(album, "title"));
        r.addProperty("albumTitle", str(album, "title"));
        r.addProperty("lecturerName", str(album, "lecturerName"));
        r.addProperty("audioNum", num(album, "audioNum"));
        r.addProperty("playNum", num(album, "playNum"));
        r.addProperty("pic", str(album, "pic"));
        r.addProperty("referral", str(album, "referral"));
        r.add("labels", album.get("labels"));
        r.addProperty("albumSubNum", num(album, "subNum"));
        r.addProperty("isSub", u != null && contains(set(u, "subAudioAlbums"), str(album, "id")) ? 1 : 0);
        r.addProperty("type", num(album, "albumType"));
        r.addProperty("albumType", num(album, "albumType"));
        r.addProperty("originalPrice", num(album, "price"));
        r.addProperty("realPrice", num(album, "price"));
        r.addProperty("saleStatus", num(album, "saleStatus"));
        r.addProperty("courseInfo", str(album, "referral"));
        // the info page of a paid album (albumType 2): its course picture, served here, and its lecturer's introduction
        if (album.has("coursePic")) {
            r.addProperty("coursePic", "http://" + c.header("Host") + "/" + str(album, "coursePic"));
        }
        JsonObject lecturer = st.find("lecturers", "ggid", str(album, "lecturerGgid"));
        r.addProperty("lecturerInfo", lecturer == null ? "" : str(lecturer, "introduce"));
        r.addProperty("currentTime", System.currentTimeMillis());
        JsonObject room = st.find("rooms", "lecturerGgid", str(album, "lecturerGgid"));
        r.addProperty("roomId", room == null ? 0 : num(room, "roomid"));
        return r;
    }

    /** AudioPlayInfoEntry; each look counts as a play of the audio and its album. */
    private static JsonObject audioPlayInfo(Store st, Call c) {
        JsonObject a = audio(st, c);
        JsonObject album = audioAlbum(st, str(a, "albumId"));
        a.addProperty("playNum", num(a, "playNum") + 1);
        album.addProperty("playNum", num(album, "playNum") + 1);
        JsonObject u = c.user();
        JsonObject info = albumIndex(st, c, album);
        info.addProperty("id", num(a, "id"));
        info.addProperty("title", str(a, "title"));
        info.addProperty("timeSize", num(a, "timeSize"));
        info.addProperty("playNum", num(a, "playNum"));
        info.addProperty("updateTime", str(a, "updateTime"));
        info.addProperty("audioModel", num(a, "audioModel"));
        info.addProperty("sort", num(a, "orderNo"));
        info.addProperty("isCollect", u != null && contains(set(u, "collectedAudios"), str(a, "id")) ? 1 : 0);
        List<JsonObject> own = audios(st, c, x -> str(x, "albumId").equals(str(a, "albumId")));
        own.sort(Comparator.comparingLong((JsonObject x) -> num(x, "orderNo")));
        JsonObject r = new JsonObject();
        r.add("info", info);
        r.add("lecturer", Live.lecturer(st, c, str(album, "lecturerGgid")));
        r.add("list", tree(own));
        r.add("likealbum", tree(first(audioAlbums(st, c, x -> !str(x, "id").equals(str(album, "id"))), 3)));
        r.addProperty("micRoom", num(info, "roomId"));
        return r;
    }

    /** A short silent WAV: what the stand-in plays for every audio. */
    private static byte[] silence() {
        int samples = 8000;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int[][] header = {{0x46464952, 4}, {36 + samples, 4}, {0x45564157, 4}, {0x20746d66, 4}, {16, 4}, {1, 2}, {1, 2},
                {8000, 4}, {8000, 4}, {1, 2}, {8, 2}, {0x61746164, 4}, {samples, 4}};
        for (int[] f : header) {
            for (int i = 0; i < f[1]; i++) {
                b.write(f[0] >>> (8 * i) & 0xFF);
            }
        }
        for (int i = 0; i < samples; i++) {
            b.write(0x80);
        }
        return b.toByteArray();
    }

    private static String lecturerOf(Call c) {
        String id = c.str("lecturerGgid", "lecturerggid", "lectureGgId", "ggid");
        if (id == null) {
            throw new Refusal(1, "讲师不存在");
        }
        return id;
    }

    /** LecturerHomeInfoEntry: the lecturer with the plays of their videos and audios. */
    private static JsonObject lecturerHome(Store st, Call c, String id) {
        JsonObject info = Live.lecturer(st, c, id);
        JsonObject videoCount = new JsonObject();
        videoCount.addProperty("viewNum", st.where("videos", v -> id.equals(str(v, "lecturerGgid"))).stream().mapToLong(v -> num(v, "viewNum")).sum());
        JsonObject audioCount = new JsonObject();
        audioCount.addProperty("data", st.where("audioAlbums", a -> id.equals(str(a, "lecturerGgid"))).stream().mapToLong(a -> num(a, "playNum")).sum());
        JsonObject flowers = new JsonObject();
        flowers.addProperty("receiveFlowerNum", num(info, "receiveFlowerNum"));
        JsonArray history = new JsonArray();
        history.add(flowers);
        JsonObject r = new JsonObject();
        r.add("info", info);
        r.add("videoPlayCount", videoCount);
        r.add("audioPlayCount", audioCount);
        // LecturerHomeInfoEntry.living is the room the lecturer is live in (0 when not live), which the home opens
        JsonObject room = st.find("rooms", "lecturerGgid", id);
        r.addProperty("living", room != null && num(room, "living") == 1 ? num(room, "roomid") : 0);
        r.add("flowers", history);
        return r;
    }

    /** LecturerVideoHomeEntry: the lecturer's albums and videos, and small videos besides. */
    private static JsonObject lecturerVideos(Store st, Call c) {
        String id = lecturerOf(c);
        JsonObject r = new JsonObject();
        r.add("lecturerAlbums", tree(c.paged(videoAlbums(st, c, a -> id.equals(str(a, "lecturerGgid"))), 10)));
        r.add("lecturerVideos", tree(c.paged(videos(st, c, v -> id.equals(str(v, "lecturerGgid")) && !v.has("small")), 10)));
        r.add("recommendSmallVideos", tree(first(videos(st, c, v -> v.has("small")), 4)));
        return r;
    }

    private static List<JsonObject> byFlowers(List<JsonObject> lecturers) {
        List<JsonObject> r = new ArrayList<>(lecturers);
        r.sort(Comparator.comparingLong((JsonObject l) -> num(l, "receiveFlowerNum")).reversed());
        return r;
    }

    /** LecturerSettingEntry of the user's own lecturer record. */
    private static JsonObject lecturerSetting(Store st, JsonObject u) {
        JsonObject l = st.find("lecturers", "ggid", str(u, "ggId"));
        if (l == null) {
            throw new Refusal(1, "您还不是讲师");
        }
        JsonObject r = new JsonObject();
        r.addProperty("lecturerGgid", num(l, "ggid"));
        for (String f : new String[]{"avatar", "name", "mobile", "qq", "introduce", "realname", "identityCard", "address"}) {
            r.addProperty(f, str(l, f));
        }
        r.addProperty("lecturerIsAudit", num(l, "audit"));
        r.addProperty("data", 1);
        return r;
    }

    /** The album a purchase call names, as AlbumInfoEntry, with its price in coins. */
    private static JsonObject albumForSale(Store st, Call c, String kind) {
        String id = c.str("albumId", "id");
        JsonObject a = "video".equals(kind) ? st.find("videoAlbums", "albumId", id) : st.find("audioAlbums", "id", id);
        if (a == null) {
            throw new Refusal(1, "专辑不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", Long.parseLong(id));
        r.addProperty("title", "video".equals(kind) ? str(a, "albumName") : str(a, "title"));
        r.addProperty("pic", "video".equals(kind) ? str(a, "albumPic") : str(a, "pic"));
        long price = "video".equals(kind) ? num(a, "realPrice") : num(a, "price");
        // the price in coins: a recharge gives 100 coins a yuan, so one coin a fen
        r.addProperty("ggyb", price);
        r.addProperty("giftDays", 0);
        r.addProperty("realPrice", price);
        JsonObject lecturer = st.find("lecturers", "ggid", str(a, "lecturerGgid"));
        r.addProperty("lecturerName", lecturer == null ? "" : str(lecturer, "name"));
        r.addProperty("albumType", "video".equals(kind) ? num(a, "type") : num(a, "albumType"));
        return r;
    }

    private static long price(Store st, Call c) {
        JsonObject a = st.find("videoAlbums", "albumId", c.str("albumId", "id"));
        if (a == null) {
            a = st.find("audioAlbums", "id", c.str("albumId", "id"));
            return a == null ? 0 : num(a, "price");
        }
        return num(a, "realPrice");
    }

    /** AlbumPayTypeEntry: the ways to pay, with the price and the user's coins. */
    private static List<JsonObject> payTypes(Store st, Call c, long price) {
        JsonObject u = c.user();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : st.table("albumPayTypes")) {
            JsonObject p = t.deepCopy();
            p.addProperty("priceCoins", price);
            p.addProperty("userCoins", u == null ? 0 : num(u, "coins"));
            p.addProperty("isChecked", r.isEmpty());
            r.add(p);
        }
        return r;
    }

    private static JsonObject orderInfo(Store st, Call c, String kind) {
        JsonObject fortune = new JsonObject();
        JsonObject u = c.requireUser();
        fortune.addProperty("coins", num(u, "coins"));
        fortune.addProperty("peas", num(u, "peas"));
        JsonObject r = new JsonObject();
        r.add("albumInfo", albumForSale(st, c, kind));
        r.add("fortune", fortune);
        return r;
    }

    /**
     * Makes the order. A coin payment (payType 1) is refused when the buyer's coins fall short;
     * otherwise the coins are taken, the order is paid (payStatus 2) and the album is the buyer's.
     * Any other payment, as a payment stand-in, leaves the order unpaid, so the album stays locked.
     */
    private static JsonObject pay(Store st, Call c, String kind) {
        JsonObject u = c.requireUser();
        JsonObject album = albumForSale(st, c, kind);
        boolean coins = c.num(1, "payType") == 1;
        long cost = num(album, "ggyb");
        if (coins && num(u, "coins") < cost) {
            throw new Refusal(1, "元宝余额不足");
        }
        JsonObject order = new JsonObject();
        order.addProperty("kind", kind);
        order.addProperty("orderCode", "ORD" + System.currentTimeMillis() + st.digits(4));
        order.addProperty("albumId", num(album, "id"));
        order.addProperty("albumName", str(album, "title"));
        order.addProperty("albumPic", str(album, "pic"));
        order.addProperty("price", coins ? cost : num(album, "realPrice"));
        order.addProperty("payType", c.num(1, "payType"));
        order.addProperty("giftDays", 0);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("endTime", "");
        order.addProperty("nickname", str(album, "lecturerName"));
        order.addProperty("payStatus", coins ? 2 : 0);
        Store.set(u, "orders").add(order);
        if (coins) {
            u.addProperty("coins", num(u, "coins") - cost);
            Store.toggle(u, "video".equals(kind) ? "subVideoAlbums" : "subAudioAlbums", str(album, "id"), true);
        }
        JsonObject r = order.deepCopy();
        r.addProperty("data", "0");
        return r;
    }

    /** AlbumPayStatusEntry of one of the user's orders. */
    private static JsonObject order(Call c) {
        for (JsonElement o : set(c.requireUser(), "orders")) {
            if (str(o.getAsJsonObject(), "orderCode").equals(c.str("orderCode"))) {
                return o.getAsJsonObject();
            }
        }
        throw new Refusal(1, "订单不存在");
    }

    private static List<JsonObject> orders(JsonObject u, String kind) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement o : set(u, "orders")) {
            if (kind.equals(str(o.getAsJsonObject(), "kind"))) {
                r.add(o.getAsJsonObject());
            }
        }
        return r;
    }

    /** Whether the user has a paid order (payStatus 2, as the app reads it) for the album. */
    static boolean bought(JsonObject u, String kind, String albumId) {
        if (u == null) {
            return false;
        }
        for (JsonObject o : orders(u, kind)) {
            if (albumId.equals(str(o, "albumId")) && num(o, "payStatus") == 2) {
                return true;
            }
        }
        return false;
    }

    /** One item of a lecturer's all-trends list: the video (5) or audio (7) as its content. */
    private static JsonObject trendItem(int serviceType, long datetime, JsonObject content) {
        JsonObject t = new JsonObject();
        t.addProperty("serviceType", serviceType);
        t.addProperty("datetime", datetime);
        t.add("content", content);
        return t;
    }
}
