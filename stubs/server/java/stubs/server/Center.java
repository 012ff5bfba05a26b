/*
 * Registers the user-centre routes against the Store. Reading a message thread marks its stored
 * messages read, and sending appends one to the messages table. Notices and circle news are
 * read-tracked through id sets kept in the user record. Uploads are kept by name in Store.uploads
 * and served back by that name. Recharge and bank pay only record or show an order, and WeChat
 * sign-in never succeeds.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Refusal;

import static stubs.server.BackendServer.list;
import static stubs.server.BackendServer.obj;
import static stubs.server.Catalog.tree;
import static stubs.server.Store.contains;
import static stubs.server.Store.num;
import static stubs.server.Store.set;
import static stubs.server.Store.str;

/**
 * The user centre: coupons and gifts, favourite rooms, messages (lecturers' notes, customer
 * service, circle news), search, recharge (which, as a payment stand-in, stays unpaid), image
 * upload and reports. WeChat's own sign-in service refuses, as a sign-in stand-in does.
 */
final class Center {

    static final String[] PUSH_KEYS = {"followedMsgPush", "vipMsgPush", "chatMsgPush", "systemMsgPush", "qaaMsgPush"};

    private Center() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        // coupons and gifts
        // state 1: the coupons still usable; 2: those whose time has run out
        s.route("discount/user/have.ap", c -> {
            boolean ended = c.num(1, "state") == 2;
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject k : coupons(st, c.requireUser())) {
                if (ended(k) == ended) {
                    r.add(k);
                }
            }
            return list(c.paged(r, 10));
        });
        s.route("discount/user/unread/discounts.ap", c -> {
            JsonObject u = c.user();
            List<JsonObject> r = new ArrayList<>();
            if (u != null) {
                for (JsonObject k : coupons(st, u)) {
                    if (!contains(set(u, "readCoupons"), str(k, "discountId"))) {
                        r.add(couponMessage(u, k));
                    }
                }
            }
            return list(r);
        });
        s.route("discount/user/read/discount.ap", c -> {
            JsonObject u = c.requireUser();
            for (JsonObject k : coupons(st, u)) {
                Store.toggle(u, "readCoupons", str(k, "discountId"), true);
            }
            return obj(null);
        });
        s.route("invest/discount/use.ap", c -> {
            JsonObject k = st.find("coupons", "discountId", c.str("discountId", "id"));
            List<JsonObject> r = new ArrayList<>();
            if (k != null) {
                for (JsonObject p : st.table("products")) {
                    if (contains(set(k, "products"), str(p, "prodId"))) {
                        r.add(p);
                    }
                }
            }
            return list(r);
        });
        // the gifts kept in the caller's own record
        s.route("user/getUserGifts.user", c -> list(set(c.requireUser(), "gifts")));
        s.route("user/getBindGifts.user", c -> list(st.table("bindGifts")));
        s.route("room/fav/listV2.ap", c -> {
            JsonObject u = c.requireUser();
            JsonObject r = new JsonObject();
            r.add("list", tree(c.paged(Catalog.rooms(st, x -> contains(set(u, "favRooms"), str(x, "roomid"))), 10)));
            r.add("favRecommendCircles", tree(Catalog.first(st.where("circles", x -> Circles.member(st, x, str(u, "ggId")) == null), 3)));
            return obj(r);
        });
        // messages
        s.route("user/app/unreadMsg.ap", c -> {
            JsonObject u = c.user();
            JsonObject userMsg = new JsonObject();
            userMsg.addProperty("unread", u == null ? 0 : unread(st, u, null));
            JsonObject r = new JsonObject();
            r.addProperty("fansMsg", u == null ? 0 : circleNews(st, u).size() - set(u, "readNews").size());
            r.add("userMsg", userMsg);
            return obj(r);
        });
        s.route("itlb/users/my_message/v1", c -> withContent(obj(conversations(st, c.requireUser()))));
        // the neican thread with the user's lecturer (-1 when there is none): a page, newest first, older than created_at when given
        s.route("itlb/msg/esoterica/list", c -> {
            String partner = c.str("partner_ggid");
            if (partner == null || partner.isEmpty()) {
                JsonObject u = c.requireUser();
                partner = st.where("messages", m -> str(u, "ggId").equals(str(m, "user_id")) && !"0".equals(str(m, "lecturer_id")))
                        .stream().map(m -> str(m, "lecturer_id")).findFirst().orElse("-1");
            }
            return obj(olderPage(thread(st, c, partner), c.str("created_at"), 10));
        });
        // the system notices (NotificationCenterListEntry), newest first, a page of pageSize by pageNumber; seeing them reads them
        s.route("itlb/msg/list/systempush.do", c -> {
            JsonObject u = c.requireUser();
            List<JsonObject> all = notices(st);
            JsonObject r = new JsonObject();
            r.addProperty("totalUnread", unreadNotices(st, u));
            int size = c.pageSize(10), from = (int) (Math.max(1, c.num(1, "pageNumber")) - 1) * size;
            r.add("contents", tree(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
            all.forEach(n -> Store.toggle(u, "readNotices", str(n, "id"), true));
            return withContent(obj(r));
        });
        s.route("itlb/msg/esoterica/send", c -> obj(send(st, c, c.str("partner_ggid"))));
        // the older chat with one lecturer: a page of the thread, newest first, older than created_at when given
        s.route("lecturer_messages", c -> {
            String partner = c.str("lecturer_id");
            JsonObject r = olderPage(thread(st, c, partner), c.str("created_at"), (int) c.num(10, "per"));
            JsonObject lecturer = st.find("lecturers", "ggid", partner);
            r.addProperty("lecturer_name", lecturer == null ? "" : str(lecturer, "name"));
            r.addProperty("user_msg_status", lecturer == null ? "0" : "1");
            return withContent(obj(r));
        });
        // the lecturer chat's polling: the messages after created_at, oldest first
        s.route("lecturer_messages/get_new", c -> {
            String after = c.str("created_at");
            List<JsonObject> r = new ArrayList<>();
            for (JsonElement m : thread(st, c, c.str("lecturer_id")).getAsJsonArray("messages")) {
                if (after == null || str(m.getAsJsonObject(), "created_at").compareTo(after) > 0) {
                    r.add(m.getAsJsonObject());
                }
            }
            JsonObject o = new JsonObject();
            o.add("messages", tree(r));
            return withContent(obj(o));
        });
        s.route("lecturer_messages/send", c -> withContent(obj(send(st, c, c.str("lecturer_id")))));
        // customer service's thread, paged as the lecturer chat's
        s.route("service_messages", c -> {
            JsonObject t = thread(st, c, "0");
            JsonObject r = new JsonObject();
            r.add("messages", olderPage(t, c.str("created_at"), (int) c.num(10, "per")).get("messages"));
            r.add("totalUnread", t.get("totalUnread"));
            return obj(r);
        });
        s.route("service_messages/send", c -> obj(send(st, c, "0")));
        // customer service's polling, as the lecturer chat's: the messages after created_at, oldest first
        s.route("service_messages/get_new", c -> {
            String after = c.str("created_at");
            JsonObject t = thread(st, c, "0");
            t.getAsJsonArray("messages").asList().removeIf(m -> after != null && str(m.getAsJsonObject(), "created_at").compareTo(after) <= 0);
            return obj(t);
        });
        s.route("itlb/index/feedback", c -> {
            JsonObject f = new JsonObject();
            JsonObject u = c.user();
            f.addProperty("ggId", u == null ? "" : str(u, "ggId"));
            f.addProperty("content", c.str("f_content", "content"));
            f.addProperty("contact", c.str("f_contact"));
            f.addProperty("type", c.str("f_type"));
            List<String> pics = new ArrayList<>();
            // the pictures come as base64 texts joined by spaces (none when absent or empty); each is kept as an upload
            String sent = c.str("f_pics");
            for (String pic : sent == null || sent.isEmpty() ? new String[0] : sent.split(" ")) {
                pics.add(upload(st, c, pic));
            }
            f.addProperty("pics", String.join(" ", pics));
            st.table("feedback").add(f);
            return obj(null);
        });
        s.route("index/appbanner.do", c -> {
            JsonObject r = new JsonObject();
            r.add("index", tree(st.where("banners", b -> "index".equals(str(b, "position")))));
            return obj(r);
        });
        s.route("itlb/statistic/report", c -> obj(null));
        s.route("itlb/msg/my_message/read.do", c -> obj(null));
        // the push switches of the caller (all on until changed); the keys a call carries set them
        s.route("itlb/msg/push/rule", c -> {
            JsonObject rule;
            synchronized (st) {
                JsonObject u = c.requireUser();
                if (!u.has("pushRule")) {
                    rule = new JsonObject();
                    for (String k : PUSH_KEYS) {
                        rule.addProperty(k, "1");
                    }
                    u.add("pushRule", rule);
                }
                rule = u.getAsJsonObject("pushRule");
                for (String k : PUSH_KEYS) {
                    if (c.str(k) != null) {
                        rule.addProperty(k, c.str(k));
                    }
                }
            }
            JsonObject o = obj(null);
            o.add("content", rule.deepCopy());
            return o;
        });
        s.route("fans/manager/fans/circles/news/entrance.ap", c -> {
            JsonObject u = c.requireUser();
            List<JsonObject> news = circleNews(st, u);
            JsonObject r = new JsonObject();
            r.addProperty("name", "圈子消息");
            r.addProperty("type", 3);
            r.addProperty("new_msg", news.size() - set(u, "readNews").size());
            r.addProperty("msg", news.isEmpty() ? "" : str(news.get(0), "commentContent"));
            r.addProperty("time", news.isEmpty() ? "" : str(news.get(0), "showTime"));
            return obj(r);
        });
        s.route("fans/manager/fans/circles/news/oldNews.ap", c -> {
            JsonObject u = c.requireUser();
            List<JsonObject> news = circleNews(st, u);
            news.forEach(n -> Store.toggle(u, "readNews", str(n, "commentId"), true));
            int size = c.pageSize(10);
            JsonObject r = new JsonObject();
            r.addProperty("pageNum", c.page());
            r.addProperty("pages", (news.size() + size - 1) / size);
            r.addProperty("hasNextPage", c.page() * size < news.size());
            r.add("list", tree(c.paged(news, 10)));
            return obj(r);
        });
        // search
        s.route("app/index/kwSearch.ap", c -> {
            JsonObject r = new JsonObject();
            r.add("rooms", searchRooms(st, c));
            r.add("lecturers", tree(searchLecturers(st, c)));
            r.add("fans", tree(searchCircles(st, c)));
            return obj(r);
        });
        s.route("roomservice/searchRoom.ap", c -> obj(searchRooms(st, c)));
        s.route("lecturer/kwSearch.ap", c -> list(searchLecturers(st, c)));
        s.route("fans/kwSearch.ap", c -> list(searchCircles(st, c)));
        // recharge: the order is made and stays unpaid
        s.route("recharge/m/getPayType.do", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", 0);
            r.addProperty("defaultPayType", st.table("rechargePayTypes").isEmpty() ? 0 : num(st.table("rechargePayTypes").get(0), "payType"));
            r.add("data", tree(st.table("rechargePayTypes")));
            return r;
        });
        s.route("recharge/m/createOrder/v2.do", c -> recharge(st, c));
        s.route("recharge/getUsableDiscounts.do", c -> usableCoupons(st, c.requireUser()));
        // the bank's web pay page (CMB): shows the order it is sent and takes no payment
        s.route("cmb/pay", c -> {
            JsonObject req = JsonParser.parseString(c.str("jsonRequestData")).getAsJsonObject().getAsJsonObject("reqData");
            String page = "<html><head><title>一网通支付</title></head><body><p>订单号 " + str(req, "orderNo")
                    + "</p><p>金额 " + str(req, "amount") + " 元</p><p>未支付</p></body></html>";
            return new Raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        // files and reports
        s.route("file/upload/temp/fileString.nfs", c -> {
            String data = c.str("fileString", "file", "img");
            if (data == null) {
                throw new Refusal(1, "上传失败");
            }
            return obj(upload(st, c, data));
        });
        s.route("media/upload/*", c -> uploaded(st, c.path.substring("media/upload/".length())));
        // the file server hands out an upload by the address that the upload answered (key), as the circle chat shows its pictures
        s.route("file/get/pic.nfs", c -> uploaded(st, uploadName(String.valueOf(c.str("key")))));
        s.route("app/report/start", c -> obj(null));
        s.route("data/mobileData/uploadData.do", c -> obj(null));
        s.route("sns/oauth2/access_token", c -> {
            // WeChat's sns/oauth2/access_token exchanges a valid code for an access token and
            // openid. Here every code is answered with errcode 40029, so a WeChat sign-in never
            // gets past this step.
            JsonObject r = new JsonObject();
            r.addProperty("errcode", 40029);
            r.addProperty("errmsg", "invalid code");
            return r;
        });
        // VIP lecturers' notes: all of them by page, newest first, and one lecturer's before a published_at cursor
        s.route("mentor/app/vip/contents.app", c -> {
            List<JsonObject> all = vipContents(st, x -> true);
            JsonObject r = new JsonObject();
            r.addProperty("totalUnread", all.size());
            r.add("contents", tree(c.paged(all, 10)));
            return list(r);
        });
        s.route("mentor/app/vip/lecturer/contents.app", c -> {
            String before = c.str("published_at");
            List<JsonObject> all = vipContents(st, x -> str(x, "lecturer_id").equals(c.str("lecturer_id"))
                    && (before == null || before.isEmpty() || Long.parseLong(str(x, "published_at")) < Long.parseLong(before)));
            JsonObject r = new JsonObject();
            r.add("contents", tree(Catalog.first(all, c.pageSize(10))));
            return list(r);
        });
        // the older investment reports: a report's text, and the service agreement of the order it was bought under
        s.route("app/report/investment/detail", c -> {
            JsonObject p = st.find("reports", "id", c.str("id"));
            if (p == null) {
                throw new Refusal(1, "报告不存在");
            }
            JsonObject r = new JsonObject();
            r.add("product", p);
            return list(r);
        });
        s.route("app/report/investment/agreement", c -> {
            JsonObject o = st.find("reportOrders", "cash_order_id", c.str("cash_order_id"));
            if (o == null) {
                throw new Refusal(1, "订单不存在");
            }
            JsonObject r = new JsonObject();
            r.add("info", o);
            return list(r);
        });
    }

    private static List<JsonObject> coupons(Store st, JsonObject u) {
        return st.where("coupons", k -> contains(set(u, "coupons"), str(k, "discountId")));
    }

    /** Whether the coupon's time has run out. */
    private static boolean ended(JsonObject k) {
        return Circles.now().compareTo(str(k, "endDtime")) >= 0;
    }

    /** CouponBean: the user's coupons that have not run out, as the recharge screen reads them (in yuan; the data keeps fen, as the welfare page reads it). */
    private static JsonObject usableCoupons(Store st, JsonObject u) {
        JsonArray data = new JsonArray();
        for (JsonObject k : coupons(st, u)) {
            if (!ended(k)) {
                JsonObject d = new JsonObject();
                d.addProperty("id", num(k, "discountId"));
                d.addProperty("userDiscountId", num(k, "discountId"));
                d.addProperty("name", str(k, "discountLableName"));
                d.addProperty("ddesc", str(k, "discountDesc"));
                d.addProperty("status", 1);
                d.addProperty("conditionsPrice", num(k, "conditionsPrice"));
                d.addProperty("discountPrice", num(k, "discountAmount") / 100);
                d.addProperty("discountType", 1);
                d.addProperty("useType", 1);
                d.addProperty("systemType", num(k, "discountLable"));
                d.addProperty("unit", num(k, "discountUnit") == 1 ? "人民币" : "元宝");
                d.addProperty("useStartTime", millis(str(k, "startDtime")));
                d.addProperty("useEndTime", millis(str(k, "endDtime")));
                data.add(d);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.add("data", data);
        return r;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time of the data as epoch milliseconds, as CouponBean and the lecturer trends read it. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** CouponMsgEntry: a coupon as the unread notice shows it. */
    private static JsonObject couponMessage(JsonObject u, JsonObject k) {
        JsonObject m = new JsonObject();
        m.addProperty("id", num(k, "discountId"));
        m.addProperty("lableName", str(k, "discountLableName"));
        m.addProperty("unit", num(k, "discountUnit"));
        m.addProperty("amount", num(k, "discountAmount"));
        m.addProperty("endDtime", str(k, "endDtime"));
        m.addProperty("receiveDtime", str(k, "receiveDtime"));
        m.addProperty("lable", num(k, "discountLable"));
        m.addProperty("desc", str(k, "discountDesc"));
        m.addProperty("buyUrl", "");
        m.addProperty("ownerId", num(u, "ggId"));
        m.addProperty("sys", 1);
        return m;
    }

    /** Messages between the user and one partner (a lecturer, or 0 for customer service). */
    private static List<JsonObject> messages(Store st, JsonObject u, String partner) {
        List<JsonObject> r = st.where("messages", m -> str(u, "ggId").equals(str(m, "user_id"))
                && (partner == null || partner.equals(str(m, "lecturer_id"))));
        r.sort(Comparator.comparing((JsonObject m) -> String.valueOf(str(m, "created_at"))));
        return r;
    }

    private static int unread(Store st, JsonObject u, String partner) {
        return (int) messages(st, u, partner).stream().filter(m -> "1".equals(str(m, "source")) && num(m, "read") == 0).count();
    }

    private static List<JsonObject> notices(Store st) {
        List<JsonObject> r = new ArrayList<>(st.table("notices"));
        r.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "CREATE_DATETIME"))).reversed());
        return r;
    }

    private static int unreadNotices(Store st, JsonObject u) {
        return (int) st.table("notices").stream().filter(n -> !contains(set(u, "readNotices"), str(n, "id"))).count();
    }

    /**
     * UserMessageListEntry: the notification centre (type 5) when there are notices, then one
     * entry per partner (type 1 a lecturer, 2 customer service), with the last message and the
     * unread count.
     */
    private static JsonObject conversations(Store st, JsonObject u) {
        List<String> partners = new ArrayList<>();
        for (JsonObject m : messages(st, u, null)) {
            if (!partners.contains(str(m, "lecturer_id"))) {
                partners.add(str(m, "lecturer_id"));
            }
        }
        JsonArray entries = new JsonArray();
        List<JsonObject> notices = notices(st);
        if (!notices.isEmpty()) {
            JsonObject e = new JsonObject();
            e.addProperty("id", 0);
            e.addProperty("img", "");
            e.addProperty("is_system", true);
            e.addProperty("msg", str(notices.get(0), "CONTENT"));
            e.addProperty("type", 5);
            e.addProperty("name", "通知中心");
            e.addProperty("unread_no", unreadNotices(st, u));
            e.addProperty("time", str(notices.get(0), "CREATE_DATETIME"));
            entries.add(e);
        }
        for (String p : partners) {
            List<JsonObject> thread = messages(st, u, p);
            JsonObject last = thread.get(thread.size() - 1);
            JsonObject lecturer = st.find("lecturers", "ggid", p);
            JsonObject e = new JsonObject();
            e.addProperty("id", Long.parseLong(p));
            e.addProperty("img", lecturer == null ? "" : str(lecturer, "avatar"));
            e.addProperty("is_system", lecturer == null);
            e.addProperty("msg", str(last, "content"));
            e.addProperty("mtype", str(last, "source"));
            e.addProperty("type", lecturer == null ? 2 : 1);
            e.addProperty("name", lecturer == null ? "客服" : str(lecturer, "name"));
            e.addProperty("unread_no", unread(st, u, p));
            e.addProperty("time", str(last, "created_at"));
            entries.add(e);
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalUnread", unread(st, u, null));
        r.add("my_messages", entries);
        return r;
    }

    /** The older screens read the answer under "content", the newer ones under "obj". */
    private static JsonObject withContent(JsonObject o) {
        o.add("content", o.get("obj"));
        return o;
    }

    /** NeiCanListEntry: the thread with one partner; reading it marks it read. */
    private static JsonObject thread(Store st, Call c, String partner) {
        JsonObject u = c.requireUser();
        List<JsonObject> thread = new ArrayList<>();
        int unread = unread(st, u, partner);
        for (JsonObject m : messages(st, u, partner)) {
            thread.add(m.deepCopy());
            m.addProperty("read", 1);
        }
        JsonObject r = new JsonObject();
        r.add("messages", tree(thread));
        r.addProperty("partner_ggid", Long.parseLong(partner == null ? "0" : partner));
        r.addProperty("totalUnread", unread);
        return r;
    }

    /** Keeps a picture sent as base64 text (a data: prefix and line breaks allowed) as an upload; answers its address. */
    static String upload(Store st, Call c, String data) {
        String name = st.hex(8);
        st.uploads.put(name, Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1)));
        return "http://" + c.header("Host") + "/media/upload/" + name;
    }

    /** The name of the upload kept at an address that upload answered (a query after it allowed). */
    static String uploadName(String address) {
        return address.replaceAll(".*/media/upload/|\\?.*", "");
    }

    private static Raw uploaded(Store st, String name) {
        byte[] b = st.uploads.get(name);
        if (b == null) {
            throw new Refusal(404, "not found");
        }
        return new Raw("image/jpeg", b);
    }

    /** Keeps of a thread's messages a page, the newest first, of those older than before (all when before is blank). */
    private static JsonObject olderPage(JsonObject r, String before, int size) {
        List<JsonObject> page = new ArrayList<>();
        for (int i = r.getAsJsonArray("messages").size() - 1; i >= 0 && page.size() < size; i--) {
            JsonObject m = r.getAsJsonArray("messages").get(i).getAsJsonObject();
            if (before == null || before.isEmpty() || str(m, "created_at").compareTo(before) < 0) {
                page.add(m);
            }
        }
        r.add("messages", tree(page));
        return r;
    }

    private static JsonObject send(Store st, Call c, String partner) {
        JsonObject u = c.requireUser();
        String content = c.str("content");
        if (partner == null || content == null || content.trim().isEmpty()) {
            throw new Refusal(1, "发送内容不能为空");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", st.table("messages").size() + 1);
        m.addProperty("content", content);
        // a second apart at least, so no two lines share the created_at by which older pages are asked
        st.lastSent = Math.max(System.currentTimeMillis(), st.lastSent + 1000);
        m.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(st.lastSent)));
        m.addProperty("source", "0");
        m.addProperty("lecturer_id", partner);
        m.addProperty("user_id", str(u, "ggId"));
        m.addProperty("user_avatar", str(u, "face"));
        JsonObject lecturer = st.find("lecturers", "ggid", partner);
        m.addProperty("lecturer_avatar", lecturer == null ? "" : str(lecturer, "avatar"));
        m.addProperty("read", 1);
        st.table("messages").add(m);
        return m;
    }

    /** CircleMessageEntry: comments by others on the user's own trends, and the user's comments moved into the featured ones (newsType 2), the newest first. */
    static List<JsonObject> circleNews(Store st, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject k : st.table("comments")) {
            JsonObject trend = st.find("trends", "dynamicId", str(k, "dynamicId"));
            if (trend != null && str(u, "ggId").equals(str(k, "commentUserId")) && !str(u, "ggId").equals(str(trend, "publicUserId"))
                    && k.has("commentState") && num(k, "commentState") == 2) {
                JsonObject n = new JsonObject();
                n.addProperty("dynamicId", num(trend, "dynamicId"));
                n.addProperty("commentId", num(k, "commentId"));
                n.addProperty("showTime", k.has("stateTime") ? str(k, "stateTime") : str(k, "commentTime"));
                n.addProperty("commentTime", n.get("showTime").getAsString());
                n.addProperty("commentUserName", str(k, "commentUserName"));
                n.addProperty("commentContent", str(k, "commentContent"));
                n.addProperty("newsType", 2);
                r.add(n);
            }
            if (trend != null && str(u, "ggId").equals(str(trend, "publicUserId")) && !str(u, "ggId").equals(str(k, "commentUserId"))) {
                JsonObject n = new JsonObject();
                n.addProperty("publicUserId", num(trend, "publicUserId"));
                n.addProperty("dynamicId", num(trend, "dynamicId"));
                n.addProperty("commentId", num(k, "commentId"));
                n.addProperty("showTime", str(k, "commentTime"));
                n.addProperty("commentUserName", str(k, "commentUserName"));
                n.addProperty("commentContent", str(k, "commentContent"));
                n.addProperty("publicUserName", str(trend, "publicUserName"));
                n.addProperty("dynamicContentText", str(trend, "dynamicContentText"));
                n.addProperty("newsType", 1);
                n.addProperty("commentTime", str(k, "commentTime"));
                n.addProperty("commentState", k.has("commentState") ? num(k, "commentState") : 1);
                r.add(n);
            }
        }
        r.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "commentTime"))).reversed());
        return r;
    }

    private static boolean matches(Call c, String... texts) {
        String kw = c.str("kw", "keyword");
        if (kw == null || kw.trim().isEmpty()) {
            return false;
        }
        for (String t : texts) {
            if (t != null && t.contains(kw.trim())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject searchRooms(Store st, Call c) {
        JsonArray rooms = new JsonArray();
        for (JsonObject r : st.table("rooms")) {
            if (matches(c, str(r, "roomName"), str(r, "roomid"))) {
                JsonObject e = new JsonObject();
                e.addProperty("roomId", num(r, "roomid"));
                e.addProperty("name", str(r, "roomName"));
                rooms.add(e);
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", rooms);
        return r;
    }

    private static List<JsonObject> searchLecturers(Store st, Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : st.table("lecturers")) {
            if (matches(c, str(l, "name"), str(l, "ggid"))) {
                JsonObject e = new JsonObject();
                e.addProperty("ggid", num(l, "ggid"));
                e.addProperty("name", str(l, "name"));
                e.addProperty("avatar", str(l, "avatar"));
                r.add(e);
            }
        }
        return r;
    }

    private static List<JsonObject> searchCircles(Store st, Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : st.table("circles")) {
            if (matches(c, str(x, "name"))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", num(x, "id"));
                e.addProperty("name", str(x, "name"));
                e.addProperty("headImage", str(x, "headImage"));
                r.add(e);
            }
        }
        return r;
    }

    /**
     * A recharge order, kept unpaid: no coins are added. The answer carries what the chosen pay
     * type's payment takes (paySdk 1 HuiFuBao's plug-in, 2 Telnelia's wap page, 3 the bank's web
     * pay page, served here under cmb/pay).
     */
    private static JsonObject recharge(Store st, Call c) throws java.security.NoSuchAlgorithmException {
        JsonObject u = c.requireUser();
        long amount = c.num(0, "rechargeAmount");
        if (amount <= 0) {
            throw new Refusal(1, "充值金额有误");
        }
        String bill = "RC" + System.currentTimeMillis() + st.digits(4);
        JsonObject order = new JsonObject();
        order.addProperty("billNo", bill);
        order.addProperty("ggId", str(u, "ggId"));
        order.addProperty("amount", amount);
        order.addProperty("payType", c.num(0, "payType"));
        order.addProperty("payStatus", 0);
        st.table("recharges").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("billNo", bill);
        data.addProperty("orderid", bill);
        data.addProperty("uid", str(u, "ggId"));
        data.addProperty("mz", String.valueOf(amount));
        data.addProperty("productname", amount + "金币");
        data.addProperty("paySubType", c.str("paySubType"));
        JsonObject type = st.find("rechargePayTypes", "payType", String.valueOf(c.num(0, "payType")));
        long sdk = type == null ? 1 : num(type, "paySdk");
        if (sdk == 2) {
            String back = "http://" + c.host + "/recharge/m/return.do?billNo=" + bill;
            data.addProperty("ordertype", str(type, "ordertype"));
            data.addProperty("spid", "17001");
            data.addProperty("spzdy", "");
            data.addProperty("spsuc", back);
            data.addProperty("successUrl", back);
            data.addProperty("sign", md5("spid=17001&orderid=" + bill + "&mz=" + amount + "&uid=" + str(u, "ggId")));
        } else if (sdk == 3) {
            JsonObject req = new JsonObject();
            req.addProperty("orderNo", bill);
            req.addProperty("amount", String.format(Locale.ROOT, "%d.00", amount));
            JsonObject param = new JsonObject();
            param.add("reqData", req);
            data.addProperty("baseUrl", "http://" + c.host + "/");
            data.addProperty("url", "cmb/pay");
            data.addProperty("param", param.toString());
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("message", "");
        r.add("data", data);
        return r;
    }

    private static String md5(String text) throws java.security.NoSuchAlgorithmException {
        return Store.hex(java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The VIP notes that the filter keeps, newest first. */
    private static List<JsonObject> vipContents(Store st, Predicate<JsonObject> keep) {
        List<JsonObject> r = st.where("vipContents", keep);
        r.sort(Comparator.comparing((JsonObject x) -> Long.parseLong(str(x, "published_at"))).reversed());
        return r;
    }
}
