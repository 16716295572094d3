package guild.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** 替身服务器：用户（登录、短信验证码、注册、找回密码、资料、头像、实名认证）和收货地址 */
class UserApi {
    static void register(ApiServer s) {
        Map<String, String> codes = new HashMap<>();   // 手机号 -> 验证码
        Map<String, byte[]> heads = new HashMap<>();   // 头像路径 -> 图片
        Random random = new Random();

        // 登录：1 成功，-1000 用户不存在，-1001 被禁用，-10021 密码错误
        s.route("user/user_login", r -> {
            JsonObject u = s.find("users", "account", String.valueOf(r.param("account")));
            if (u == null) return ApiServer.reply(-1000, "用户不存在");
            if (u.get("status").getAsInt() != 1) return ApiServer.reply(-1001, "被禁用");
            if (!u.get("password").getAsString().equals(r.param("password"))) return ApiServer.reply(-10021, "密码错误");
            u.addProperty("token", UUID.randomUUID().toString());
            return user(s, u);
        });
        // 发短信验证码：没有短信网关，验证码打印在服务器输出上
        ApiServer.Api send = r -> {
            String phone = String.valueOf(r.param("phone"));
            if (!phone.matches("1[3-9]\\d{9}")) return ApiServer.reply(0, "手机号码不正确");
            if (r.path.toLowerCase().contains("forget") && s.find("users", "account", phone) == null) {
                return ApiServer.reply(0, "用户不存在");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return ApiServer.reply(1, "验证码已发送");
        };
        s.route("user/send_msg", send);
        s.route("user/forget_send_msg", send);
        // 手机注册：1 成功（同时登录），-97 验证码错误，-3 用户已存在，-2 包含敏感字符，-1 用户名不合法
        s.route("user/user_phone_register", r -> {
            String phone = String.valueOf(r.param("phone"));
            String nickname = String.valueOf(r.param("nickname"));
            if (!phone.matches("1[3-9]\\d{9}")) return ApiServer.reply(-1, "用户名不合法");
            if (s.find("users", "account", phone) != null) return ApiServer.reply(-3, "用户已存在");
            if (nickname.matches(".*[<>'\"&%].*")) return ApiServer.reply(-2, "包含敏感字符");
            if (r.param("v_code") == null || !r.param("v_code").equals(codes.get(phone))) return ApiServer.reply(-97, "验证码错误");
            codes.remove(phone);
            // 新用户的积分、平台币等取数据文件里的 new_user
            JsonObject u = s.data.getAsJsonObject("new_user").deepCopy();
            u.addProperty("id", ApiServer.nextId(s.list("users")));
            u.addProperty("account", phone);
            u.addProperty("password", r.param("password"));
            u.addProperty("nickname", nickname);
            u.addProperty("sex", r.num("sex", 0));
            u.addProperty("token", UUID.randomUUID().toString());
            s.list("users").add(u);
            return user(s, u);
        });
        // 找回密码：验证码对了才改
        s.route("user/forget_password", r -> {
            String phone = String.valueOf(r.param("phone"));
            JsonObject u = s.find("users", "account", phone);
            if (u == null) return ApiServer.reply(0, "用户不存在");
            if (r.param("v_code") == null || !r.param("v_code").equals(codes.get(phone))) return ApiServer.reply(-97, "验证码错误");
            if (!String.valueOf(r.param("password")).matches("[0-9A-Za-z]{6,15}")) return ApiServer.reply(0, "密码格式有误");
            codes.remove(phone);
            u.addProperty("password", r.param("password"));
            return ApiServer.reply(1, "密码已重置");
        });
        s.route("user/get_user_info", r -> {
            JsonObject u = s.user(r);
            return u == null ? ApiServer.reply(0, "请先登录") : user(s, u);
        });
        // 改昵称或性别
        s.route("user/update_user", r -> {
            JsonObject u = s.user(r);
            if (u == null) return ApiServer.reply(0, "请先登录");
            if (r.param("nickname") != null) u.addProperty("nickname", r.param("nickname"));
            if (r.param("sex") != null) u.addProperty("sex", r.num("sex", 0));
            return user(s, u);
        });
        s.route("user/change_pwd", r -> {
            JsonObject u = s.user(r);
            if (u == null) return ApiServer.reply(0, "请先登录");
            if (!u.get("password").getAsString().equals(r.param("old_pwd"))) return ApiServer.reply(0, "原密码错误");
            u.addProperty("password", r.param("new_pwd"));
            u.remove("token");
            return ApiServer.reply(1, "修改成功");
        });
        // 上传头像：存下图片，返回它的地址
        s.route("Files/upload_head", r -> {
            JsonObject u = s.user(r);
            if (u == null) return ApiServer.reply(0, "请先登录");
            byte[] img = r.files.get("head_img");
            if (img == null || img.length == 0) return ApiServer.reply(0, "没有图片");
            String path = "/head/" + u.get("id").getAsString() + "_" + System.nanoTime() + ".png";
            heads.put(path, img);
            u.addProperty("head_img", path);
            return ApiServer.ok(s.url() + path);
        });
        s.file("/head/", r -> heads.get(r.path));
        // 实名认证：18 位身份证号，按出生日期定是否成年（2 已认证，3 未成年）
        s.route("User/idcard_change", r -> {
            JsonObject u = s.user(r);
            if (u == null) return ApiServer.reply(0, "请先登录");
            String card = String.valueOf(r.param("idcard")).toUpperCase();
            String name = String.valueOf(r.param("real_name")).trim();
            LocalDate birth;
            try {
                birth = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (Exception e) {
                birth = null;
            }
            if (name.isEmpty() || !card.matches("\\d{17}[\\dX]") || birth == null || birth.isAfter(LocalDate.now())) {
                return ApiServer.reply(0, "姓名或身份证号码有误");
            }
            u.addProperty("age_status", birth.plusYears(18).isAfter(LocalDate.now()) ? 3 : 2);
            return user(s, u);
        });
        // 协议页
        s.file("/media.php", r -> ("<html><body><h3>用户服务协议</h3><p>使用本应用即表示同意本协议。"
                + "请妥善保管账号和密码，不得转让、出借账号。</p></body></html>").getBytes(StandardCharsets.UTF_8));

        // 收货地址：存在用户的 addresses 里，默认地址排在最前
        s.route("UserAddress/get_lists", r -> {
            JsonObject u = s.user(r);
            return u == null ? ApiServer.reply(0, "请先登录") : ApiServer.ok(addresses(u));
        });
        s.route("UserAddress/get_default", r -> {
            JsonObject u = s.user(r);
            if (u == null) return ApiServer.reply(0, "请先登录");
            JsonArray out = new JsonArray();
            for (JsonElement a : addresses(u)) {
                if (a.getAsJsonObject().get("is_default").getAsInt() == 1) out.add(a);
            }
            return ApiServer.ok(out);
        });
        s.route("UserAddress/add", r -> {
            JsonObject u = s.user(r);
            if (u == null) return ApiServer.reply(0, "请先登录");
            JsonObject a = new JsonObject();
            a.addProperty("id", ApiServer.nextId(addresses(u)));
            a.addProperty("is_default", addresses(u).size() == 0 ? 1 : 0);
            fill(a, r);
            addresses(u).add(a);
            return ApiServer.reply(1, "添加成功");
        });
        s.route("UserAddress/edit", r -> {
            JsonObject a = address(s, r);
            if (a == null) return ApiServer.reply(0, "地址不存在");
            fill(a, r);
            return ApiServer.reply(1, "修改成功");
        });
        s.route("UserAddress/set_default", r -> {
            JsonObject a = address(s, r);
            if (a == null) return ApiServer.reply(0, "地址不存在");
            for (JsonElement e : addresses(s.user(r))) e.getAsJsonObject().addProperty("is_default", 0);
            a.addProperty("is_default", 1);
            return ApiServer.reply(1, "设置成功");
        });
        s.route("UserAddress/delete", r -> {
            JsonObject a = address(s, r);
            if (a == null) return ApiServer.reply(0, "地址不存在");
            JsonArray list = addresses(s.user(r));
            list.remove(a);
            if (a.get("is_default").getAsInt() == 1 && list.size() > 0) list.get(0).getAsJsonObject().addProperty("is_default", 1);
            return ApiServer.reply(1, "删除成功");
        });
    }

    /** 回复里的用户：不带密码，头像是本服务器上的地址 */
    static JsonObject user(ApiServer s, JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        s.abs(out, "head_img");
        return ApiServer.ok(out);
    }

    static JsonArray addresses(JsonObject u) {
        if (!u.has("addresses")) u.add("addresses", new JsonArray());
        // 默认地址排到最前
        JsonArray list = new JsonArray();
        for (int d = 1; d >= 0; d--) {
            for (JsonElement e : u.getAsJsonArray("addresses")) {
                if (e.getAsJsonObject().get("is_default").getAsInt() == d) list.add(e);
            }
        }
        u.add("addresses", list);
        return list;
    }

    /** token 用户的、id 为参数 id 的地址 */
    static JsonObject address(ApiServer s, ApiServer.Req r) {
        JsonObject u = s.user(r);
        if (u == null) return null;
        for (JsonElement e : addresses(u)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("id"))) return e.getAsJsonObject();
        }
        return null;
    }

    static void fill(JsonObject a, ApiServer.Req r) {
        for (String k : new String[]{"name", "phone", "area", "address"}) {
            if (r.param(k) != null) a.addProperty(k, r.param(k));
        }
    }
}
