package guild.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * 替身服务器：好友（用户的 friends 账号表）和公会（guilds 段，members 成员账号表）。
 * Union/*: friends and guild membership; replies are {code: 200|500, msg, data}.
 */
class UnionApi {
    static void register(ApiServer s) {
        s.route("Union/get_friend", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonObject u = s.find("users", "account", String.valueOf(r.param("keywords")));
            if (u == null) return reply(500, "该用户不存在");
            JsonObject d = person(s, u);
            d.addProperty("is_friend", friends(me).contains(u.get("account")) ? 1 : 0);
            return reply(200, "成功", d);
        });
        s.route("Union/handle_friend", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonObject u = s.find("users", "account", String.valueOf(r.param("account")));
            if (u == null) return reply(500, "该用户不存在");
            JsonArray friends = friends(me);
            boolean isFriend = friends.contains(u.get("account"));
            if ("delete".equals(r.param("type"))) {
                if (!isFriend) return reply(500, "对方不是你的好友");
                friends.remove(u.get("account"));
                return reply(200, "删除成功");
            }
            if (u == me) return reply(500, "不能添加自己为好友");
            if (isFriend) return reply(500, "已经是好友了");
            friends.add(u.get("account"));
            return reply(200, "添加成功");
        });
        s.route("Union/my_friend", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonElement a : friends(me)) {
                JsonObject u = s.find("users", "account", a.getAsString());
                if (u != null) list.add(person(s, u));
            }
            JsonObject d = new JsonObject();
            d.addProperty("counts", list.size());
            d.add("data", list);
            return reply(200, "成功", d);
        });
        s.route("Union/get_union_list", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonElement g : s.list("guilds")) {
                if (members(g.getAsJsonObject()).contains(me.get("account"))) list.add(union(s, g.getAsJsonObject()));
            }
            return reply(200, "成功", list);
        });
        s.route("Union/get_union", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonObject g = s.find("guilds", "groupid", String.valueOf(r.param("keywords")));
            if (g == null) return reply(500, "该公会不存在");
            JsonObject d = union(s, g);
            d.addProperty("is_inunion", members(g).contains(me.get("account")) ? 1 : 0);
            return reply(200, "成功", d);
        });
        s.route("Union/get_union_info", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonObject g = s.find("guilds", "groupid", String.valueOf(r.param("groupid")));
            if (g == null) return reply(500, "该公会不存在");
            JsonArray users = new JsonArray();
            int online = 0;
            for (JsonElement a : members(g)) {
                JsonObject u = s.find("users", "account", a.getAsString());
                if (u == null) continue;
                users.add(person(s, u));
                // 有登录令牌的成员算在线
                if (u.has("token") && !u.get("token").getAsString().isEmpty()) online++;
            }
            JsonObject user = new JsonObject();
            user.addProperty("online", online);
            user.addProperty("counts", users.size());
            user.add("data", users);
            JsonArray games = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("games")) {
                JsonObject game = s.find("games", "id", id.getAsString());
                if (game == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("game_id", id.getAsString());
                o.addProperty("game_name", game.get("game_name").getAsString());
                o.add("icon", game.get("icon"));
                games.add(o);
            }
            JsonArray notices = new JsonArray();
            JsonArray all = g.getAsJsonArray("notice");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = new JsonObject();
                o.add("title", all.get(i).getAsJsonObject().get("title"));
                o.addProperty("url", s.url() + "/notice/" + g.get("groupid").getAsString() + "/" + i + ".html");
                notices.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("union", union(s, g));
            d.add("user", user);
            d.add("game", games);
            d.add("welfare", g.get("welfare"));
            d.add("notice", notices);
            return reply(200, "成功", d);
        });
        s.route("Union/join_union", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonObject g = s.find("guilds", "groupid", String.valueOf(r.param("groupid")));
            if (g == null) return reply(500, "该公会不存在");
            if (members(g).contains(me.get("account"))) return reply(500, "你已在该公会中");
            members(g).add(me.get("account"));
            return reply(200, "加入成功");
        });
        s.route("Union/quit_union", r -> {
            JsonObject me = s.user(r);
            if (me == null) return reply(500, "请先登录");
            JsonObject g = s.find("guilds", "groupid", String.valueOf(r.param("groupid")));
            if (g == null || !members(g).remove(me.get("account"))) return reply(500, "你不在该公会中");
            return reply(200, "退出成功");
        });
        // 公告页：/notice/<公会 id>/<序号>.html
        s.file("/notice/", r -> {
            String[] p = r.path.replace(".html", "").split("/");
            JsonObject n = s.find("guilds", "groupid", p[2]).getAsJsonArray("notice").get(Integer.parseInt(p[3])).getAsJsonObject();
            return ("<html><body><h3>" + n.get("title").getAsString() + "</h3><p>" + n.get("content").getAsString()
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = reply(code, msg);
        o.add("data", data);
        return o;
    }

    /** 用户的好友账号表（运行时加在用户上） */
    static JsonArray friends(JsonObject user) {
        if (!user.has("friends")) user.add("friends", new JsonArray());
        return user.getAsJsonArray("friends");
    }

    static JsonArray members(JsonObject guild) {
        return guild.getAsJsonArray("members");
    }

    /** 好友/成员：账号、昵称、头像 */
    static JsonObject person(ApiServer s, JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("account", u.get("account"));
        o.add("nickname", u.get("nickname"));
        o.addProperty("head_img", s.abs(u.get("head_img").getAsString()));
        return o;
    }

    /** 公会：名称、群 id、简介、图标、背景 */
    static JsonObject union(ApiServer s, JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"union_name", "groupid", "introduction"}) o.add(k, g.get(k));
        o.addProperty("icon", s.abs(g.get("icon").getAsString()));
        o.addProperty("bg_icon", s.abs(g.get("bg_icon").getAsString()));
        return o;
    }
}
