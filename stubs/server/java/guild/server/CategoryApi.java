package guild.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 替身服务器：游戏分类、按分类或名字查游戏、排行、开服表 */
class CategoryApi {
    /** 开服表的 start_hours 从服务器启动时算起 */
    static final long START = System.currentTimeMillis() / 1000;

    static void register(ApiServer s) {
        // 分类取自各游戏的 game_type_id/game_type_name，num 为该分类的游戏数
        s.route("Game/get_game_type_lists", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonElement e : s.list("games")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject t = types.computeIfAbsent(g.get("game_type_id").getAsString(), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(id));
                    o.addProperty("name", g.get("game_type_name").getAsString());
                    o.addProperty("icon", s.url() + "/img/type" + id + ".png");
                    o.addProperty("num", 0);
                    return o;
                });
                t.addProperty("num", t.get("num").getAsInt() + 1);
            }
            return ApiServer.ok(types.values());
        });
        s.route("Game/get_game_lists_by_type", r ->
                ApiServer.ok(ApiServer.page(games(s, "game_type_id", String.valueOf(r.param("game_type_id"))), r, 10)));
        s.route("Game/get_game_lists_by_name", r ->
                ApiServer.ok(ApiServer.page(games(s, "game_name", String.valueOf(r.param("game_name"))), r, 10)));
        // 排行：按下载人数从多到少（recommend 只有 1 这一种）
        s.route("game/get_game_rank_lists", r -> {
            List<JsonElement> all = new ArrayList<>();
            games(s, "game_name", "").forEach(all::add);
            all.sort(Comparator.comparingLong(e -> -e.getAsJsonObject().get("down_num").getAsLong()));
            JsonArray out = new JsonArray();
            all.forEach(out::add);
            return ApiServer.ok(ApiServer.page(out, r, 10));
        });
        // 开服表：status 1 已开服（最近的在前），2 即将开服（最早的在前）
        s.route("Server/get_lists", r -> {
            long now = System.currentTimeMillis() / 1000;
            boolean open = "1".equals(r.param("status"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("server_schedule")) {
                JsonObject sv = e.getAsJsonObject();
                long time = START + sv.get("start_hours").getAsLong() * 3600;
                if ((time <= now) == open) {
                    JsonObject g = game(s, s.find("games", "id", sv.get("game_id").getAsString()));
                    g.addProperty("server_name", sv.get("server_name").getAsString());
                    g.addProperty("start_time", String.valueOf(time));
                    all.add(g);
                }
            }
            all.sort(Comparator.comparingLong(g -> (open ? -1 : 1) * g.get("start_time").getAsLong()));
            JsonArray out = new JsonArray();
            all.forEach(out::add);
            return ApiServer.ok(ApiServer.page(out, r, 5));
        });
    }

    /** key 为 game_name 时按名字包含，否则按相等筛游戏 */
    static JsonArray games(ApiServer s, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("games")) {
            String v = e.getAsJsonObject().get(key).getAsString();
            if (key.equals("game_name") ? v.contains(value) : v.equals(value)) out.add(game(s, e.getAsJsonObject()));
        }
        return out;
    }

    /** 回复里的游戏：图标指向本服务器 */
    static JsonObject game(ApiServer s, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("icon", s.url() + g.get("icon").getAsString());
        return o;
    }
}
