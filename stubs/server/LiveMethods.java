// Replacement server: live classes, their units, comments, coupons and sharing, my lives, public lives and their
// bookings. A live class is bought when purchases holds {studentId, liveId}. Methods shared with the
// course classes (GetCommentResult, FetchHxDiscount, UserShareClass) answer the live ones here and hand the rest on.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.function.Function;

public class LiveMethods {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public static void register(ApiServer s) {
        Store st = s.store;
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        for (JsonElement e : st.list("liveUnits")) {
            JsonObject u = e.getAsJsonObject();
            LocalDateTime begin = now.plusMinutes(u.get("startMinutes").getAsInt());
            u.addProperty("unitBeginTime", begin.format(MINUTE));
            u.addProperty("unitEndTime", begin.plusMinutes(u.get("minutes").getAsInt()).format(MINUTE));
        }

        s.on("GetLiveResult", req -> {
            int studentId = req.get("studentId").getAsInt();
            JsonArray lives = new JsonArray();
            for (JsonElement e : CoreMethods.forCourse(st, "lives", req.get("courseId").getAsInt())) {
                JsonObject live = summary(st, e.getAsJsonObject());
                live.addProperty("type", bought(st, studentId, live.get("classId").getAsInt()) ? 1 : 0);
                lives.add(live);
            }
            JsonObject r = ApiServer.ok();
            r.add("liveResult", lives);
            return r;
        });

        s.on("GetMyLiveResult", req -> {
            int studentId = req.get("studentId").getAsInt();
            JsonArray lives = new JsonArray();
            for (JsonObject p : st.where("purchases", "studentId", studentId)) {
                JsonObject live = p.has("liveId") ? st.first("lives", "classId", p.get("liveId").getAsInt()) : null;
                if (live != null) lives.add(summary(st, live));
            }
            JsonObject r = ApiServer.ok();
            r.add("liveResult", lives);
            return r;
        });

        s.on("GetLbClassDetailResult", req -> {
            JsonObject live = st.first("lives", "classId", req.get("classId").getAsInt());
            if (live == null) return ApiServer.status(404, "直播课程不存在");
            JsonObject info = live.deepCopy();
            info.remove("discountList");
            info.addProperty("classCourseName", courseName(st.list("courseTypes"), live.get("courseId").getAsInt()));
            info.addProperty("classUnitNum", st.where("liveUnits", "classId", live.get("classId")).size());
            info.addProperty("classBuyNum", st.where("purchases", "liveId", live.get("classId")).size());
            JsonObject r = ApiServer.ok();
            r.add("classInfo", info);
            r.add("discountList", live.get("discountList"));
            return r;
        });

        // flag 0: the catalogue before buying, where only the first unit can be watched; flag 1: a bought class.
        s.on("GetLbUnitResult", req -> {
            JsonArray units = new JsonArray();
            for (JsonObject u : st.where("liveUnits", "classId", req.get("classId").getAsInt())) {
                JsonObject unit = CoreMethods.publicLive(u);
                if (req.get("flag").getAsInt() == 0 && units.size() > 0) {
                    for (String k : new String[]{"unitMediaId", "unitLiveId", "unitOuturl", "unitLiveCommond"}) unit.addProperty(k, "");
                }
                units.add(unit);
            }
            JsonObject r = ApiServer.ok();
            r.add("unitList", units);
            return r;
        });

        Function<JsonObject, JsonObject> comments = s.handler("GetCommentResult");
        s.on("GetCommentResult", req -> {
            if (req.get("commentType").getAsInt() != 2) return handOn(comments, req);
            int classId = req.get("id").getAsInt();
            JsonArray list = new JsonArray();
            float stars = 0;
            for (JsonObject c : st.where("liveComments", "classId", classId)) {
                list.add(c);
                stars += c.get("commentStar").getAsFloat();
            }
            JsonObject r = ApiServer.ok();
            r.addProperty("goodLevel", list.size() == 0 ? 0 : Math.round(stars * 20 / list.size()));
            r.addProperty("viewNumber", st.where("purchases", "liveId", classId).size());
            r.addProperty("totalNum", list.size());
            r.add("commentList", list);
            return r;
        });

        Function<JsonObject, JsonObject> coupons = s.handler("FetchHxDiscount");
        s.on("FetchHxDiscount", req -> {
            int discountId = req.get("discountId").getAsInt();
            JsonObject coupon = null;
            for (JsonElement e : st.list("lives")) {
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("discountList")) {
                    if (d.getAsJsonObject().get("id").getAsInt() == discountId) coupon = d.getAsJsonObject();
                }
            }
            if (coupon == null) return handOn(coupons, req);
            int studentId = req.get("studentId").getAsInt();
            for (JsonObject c : st.where("studentDiscounts", "studentId", studentId)) {
                if (c.get("discountId").getAsInt() == discountId) return ApiServer.status(400, "您已领取过该优惠券");
            }
            if (coupon.get("num").getAsInt() <= 0) return ApiServer.status(400, "优惠券已领完");
            coupon.addProperty("num", coupon.get("num").getAsInt() - 1);
            JsonObject claim = new JsonObject();
            claim.addProperty("studentId", studentId);
            claim.addProperty("discountId", discountId);
            claim.addProperty("fee", coupon.get("fee").getAsInt());
            claim.addProperty("usePrice", coupon.get("usePrice").getAsInt());
            st.insert("studentDiscounts", claim);
            return ApiServer.ok();
        });

        Function<JsonObject, JsonObject> share = s.handler("UserShareClass");
        s.on("UserShareClass", req -> {
            if (req.get("type").getAsInt() != 2) return handOn(share, req);
            JsonObject live = st.first("lives", "classId", req.get("classId").getAsInt());
            if (live == null) return ApiServer.status(404, "直播课程不存在");
            JsonObject data = new JsonObject();
            for (String k : new String[]{"classId", "className", "classPic", "classDescription"}) data.add(k, live.get(k));
            data.add("shareUrl", live.get("classDetailUrl"));
            JsonObject r = ApiServer.ok();
            r.add("data", data);
            return r;
        });

        s.on("GetPublicAudResult", req -> {
            JsonArray lives = new JsonArray();
            for (JsonElement e : CoreMethods.forCourse(st, "publicLives", req.get("courseId").getAsInt())) {
                lives.add(CoreMethods.publicLive(e.getAsJsonObject()));
            }
            JsonObject r = ApiServer.ok();
            r.add("data", lives);
            return r;
        });

        // Booking a public live that has not begun, for the push device that will be reminded.
        s.on("PushScheduleResult", req -> {
            String device = req.has("registrationId") ? req.get("registrationId").getAsString() : "";
            JsonObject live = st.first("publicLives", "unitId", req.get("id").getAsInt());
            if (device.isEmpty() || live == null) return ApiServer.status(400, "预约失败");
            if (CoreMethods.publicLive(live).get("unitStatus").getAsInt() != 0) return ApiServer.status(400, "直播已开始，无需预约");
            for (JsonObject b : st.where("schedules", "registrationId", device)) {
                if (b.get("unitId").equals(live.get("unitId"))) return ApiServer.ok();
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("registrationId", device);
            booking.add("unitId", live.get("unitId"));
            booking.add("remindTime", live.get("unitBeginTime"));
            st.insert("schedules", booking);
            return ApiServer.ok();
        });
    }

    private static JsonObject handOn(Function<JsonObject, JsonObject> before, JsonObject req) {
        return before == null ? ApiServer.status(404, "未知的接口：" + req.get("method").getAsString()) : before.apply(req);
    }

    private static boolean bought(Store st, int studentId, int classId) {
        for (JsonObject p : st.where("purchases", "studentId", studentId)) {
            if (p.has("liveId") && p.get("liveId").getAsInt() == classId) return true;
        }
        return false;
    }

    /** A live class as the lists show it: units over of all units, the next unit's begin, buyers. */
    private static JsonObject summary(Store st, JsonObject live) {
        JsonObject r = live.deepCopy();
        r.remove("discountList");
        r.remove("teacherList");
        r.add("classCourse", live.get("courseId"));
        r.addProperty("classCourseName", courseName(st.list("courseTypes"), live.get("courseId").getAsInt()));
        r.add("classTeacherName", live.getAsJsonArray("teacherList").get(0).getAsJsonObject().get("teacherName"));
        int over = 0;
        String next = null;
        String last = null;
        for (JsonObject u : st.where("liveUnits", "classId", live.get("classId"))) {
            int status = CoreMethods.publicLive(u).get("unitStatus").getAsInt();
            if (status == -1) over++;
            else if (next == null) next = u.get("unitBeginTime").getAsString();
            last = u.get("unitBeginTime").getAsString();
        }
        int count = st.where("liveUnits", "classId", live.get("classId")).size();
        r.addProperty("classUnitCount", count);
        r.addProperty("overCount", over);
        r.addProperty("classProgress", over + "/" + count);
        r.addProperty("classBeginTime", next != null ? next : last);
        r.addProperty("classStudentNum", st.where("purchases", "liveId", live.get("classId")).size());
        return r;
    }

    private static String courseName(JsonArray types, int id) {
        for (JsonElement e : types) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() == id) return t.get("courseAlias").getAsString();
            if (t.has("courseDatas")) {
                String name = courseName(t.getAsJsonArray("courseDatas"), id);
                if (name != null) return name;
            }
        }
        return null;
    }
}
