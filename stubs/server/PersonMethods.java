// Replacement server: accounts, profile, balance and study cards, orders, messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.UUID;

public class PersonMethods {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(ApiServer s) {
        Store st = s.store;

        s.on("GetLoginResult", req -> {
            String name = req.get("studentName").getAsString();
            JsonObject u = st.first("students", "studentName", name);
            if (u == null) u = st.first("students", "studentPhone", name);
            if (u == null || !u.get("studentPassword").getAsString().equals(req.get("studentPassword").getAsString())) {
                return ApiServer.status(400, "账号或密码错误");
            }
            u.addProperty("token", UUID.randomUUID().toString());
            u.addProperty("loginNum", u.get("loginNum").getAsInt() + 1);
            JsonObject login = new JsonObject();
            login.add("studentId", u.get("id"));
            login.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            st.insert("logins", login);
            JsonObject student = new JsonObject();
            for (String k : new String[]{"id", "studentName", "studentPhone", "studentPortrait", "studentType", "token"}) student.add(k, u.get(k));
            student.add("realName", u.get("studentRealName"));
            JsonObject r = ApiServer.ok();
            r.add("student", student);
            return r;
        });

        s.on("GetValidateResult", req -> {
            String phone = req.get("studentPhone").getAsString();
            boolean known = st.first("students", "studentPhone", phone) != null;
            if (req.get("type").getAsInt() == 2 ? !known : known) {
                return ApiServer.status(400, known ? "该手机号已注册" : "该手机号未注册");
            }
            // The SMS gateway's outbox: the code sent to the phone.
            JsonObject sms = new JsonObject();
            sms.addProperty("studentPhone", phone);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            st.insert("smsCodes", sms);
            JsonObject r = ApiServer.ok();
            r.add("valiDate", sms.get("code"));
            return r;
        });

        s.on("RegisterResult", req -> {
            String name = req.get("studentName").getAsString(), phone = req.get("studentPhone").getAsString();
            if (st.first("students", "studentName", name) != null) return ApiServer.status(400, "用户名已存在");
            if (st.first("students", "studentPhone", phone) != null) return ApiServer.status(400, "该手机号已注册");
            JsonObject u = new JsonObject();
            u.addProperty("studentName", name);
            u.addProperty("studentPhone", phone);
            u.add("studentPassword", req.get("studentPassword"));
            u.addProperty("studentRealName", "");
            u.addProperty("studentPortrait", "");
            u.addProperty("studentType", "1");
            u.addProperty("token", "");
            u.addProperty("loginNum", 0);
            u.addProperty("studentCardFee", 0);
            st.insert("students", u);
            return ApiServer.status(200, "注册成功");
        });

        s.on("ForgetPassResult", req -> {
            JsonObject u = st.first("students", "studentPhone", req.get("studentPhone").getAsString());
            if (u == null) return ApiServer.status(400, "该手机号未注册");
            u.add("studentPassword", req.get("studentPassword"));
            return ApiServer.status(200, "修改成功");
        });

        s.on("SetPassResult", req -> {
            JsonObject u = student(st, req);
            if (!u.get("studentPassword").getAsString().equals(req.get("studentUsedPassword").getAsString())) {
                return ApiServer.status(400, "原密码错误");
            }
            u.add("studentPassword", req.get("studentPassword"));
            return ApiServer.status(200, "修改成功");
        });

        s.on("SetPhoneResult", req -> {
            JsonObject other = st.first("students", "studentPhone", req.get("studentPhone").getAsString());
            if (other != null) return ApiServer.status(400, "该手机号已注册");
            student(st, req).add("studentPhone", req.get("studentPhone"));
            return ApiServer.ok();
        });

        s.on("SetRealNameResult", req -> {
            student(st, req).add("studentRealName", req.get("studentRealName"));
            return ApiServer.ok();
        });

        s.on("GetUpTokenResult", req -> {
            // A Qiniu upload token: accessKey:signature:base64(put policy).
            String policy = "{\"scope\":\"avatar\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            Base64.Encoder b64 = Base64.getUrlEncoder();
            JsonObject r = ApiServer.ok();
            // Unlike a token that Qiniu issues, the middle part here is the base64 of a random
            // UUID, not an HMAC-SHA1 of the encoded policy made with a secret key, and the access
            // key is the fixed text "ak".
            r.addProperty("upToken", "ak:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                    + ":" + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            return r;
        });

        s.on("SetHeadPicResult", req -> {
            JsonObject u = student(st, req);
            u.addProperty("studentPortrait", "http://api.example/upload/" + req.get("studentHeadPic").getAsString());
            JsonObject student = new JsonObject();
            student.add("studentPortrait", u.get("studentPortrait"));
            JsonObject r = ApiServer.ok();
            r.add("student", student);
            return r;
        });

        s.on("GetStudentInfo", req -> {
            JsonObject data = student(st, req).deepCopy();
            data.remove("studentPassword");
            data.add("studentHeadPic", data.get("studentPortrait"));
            JsonObject r = ApiServer.ok();
            r.add("data", data);
            return r;
        });

        s.on("QueryCertificType", req -> list("data", st.list("certificTypes")));

        s.on("GetAreaResult", req -> list("data", st.list("areas")));

        s.on("ModifyStudentInfo", req -> {
            JsonObject u = student(st, req);
            for (String k : new String[]{"studentRealName", "studentCity", "studentPhone", "studentCertificType", "studentCertificNo",
                    "studentJobPosition", "studentUnit", "studentOffice"}) {
                if (req.has(k)) u.add(k, req.get(k));
            }
            return ApiServer.status(200, "保存成功");
        });

        s.on("RechangeResult", req -> {
            JsonObject card = st.first("studyCards", "serialNumber", req.get("rechangeNumber").getAsString());
            if (card == null) return ApiServer.status(400, "学习卡卡号不存在");
            if (card.has("studentId")) return ApiServer.status(400, "该学习卡已被使用");
            JsonObject u = student(st, req);
            card.add("studentId", u.get("id"));
            card.addProperty("usedTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            u.addProperty("studentCardFee", u.get("studentCardFee").getAsFloat() + card.get("rechangeFee").getAsFloat());
            return ApiServer.status(200, "充值成功");
        });

        s.on("RecordsResult", req -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : st.where("studyCards", "studentId", req.get("studentId").getAsInt())) cards.add(c);
            return list("cardInfos", cards);
        });

        s.on("GetMyOrderResult", req -> {
            JsonArray orders = new JsonArray();
            for (JsonObject o : st.where("orders", "studentId", req.get("studentId").getAsInt())) orders.add(o);
            return list("orderList", orders);
        });

        s.on("CancelOrderResult", req -> {
            JsonObject o = st.first("orders", "id", req.get("orderId").getAsInt());
            if (o == null || o.get("studentId").getAsInt() != req.get("studentId").getAsInt()) return ApiServer.status(404, "订单不存在");
            if (o.get("orderStatus").getAsInt() != 0) return ApiServer.status(400, "已支付的订单不能取消");
            // an unpaid order holds no coupon: its coupons stay free
            st.list("orders").remove(o);
            return ApiServer.status(200, "订单已取消");
        });

        s.on("QueryStudentMsg", req -> {
            // The list shows each message as it was; once listed, the student has seen them.
            JsonArray msgs = new JsonArray();
            for (JsonObject m : st.where("messages", "studentId", req.get("studentId").getAsInt())) {
                msgs.add(m.deepCopy());
                m.addProperty("isRead", 1);
            }
            return list("data", msgs);
        });
    }

    private static JsonObject student(Store st, JsonObject req) {
        return st.first("students", "id", req.get("studentId").getAsInt());
    }

    private static JsonObject list(String name, JsonArray rows) {
        JsonObject r = ApiServer.ok();
        r.add(name, rows);
        return r;
    }
}
