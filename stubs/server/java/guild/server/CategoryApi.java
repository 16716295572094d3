package guild.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 替身服务器：游戏分类、按分类或名字查游戏、排行、开服表（取 servers 段，start_time 由 GameApi 算好） */
class CategoryApi {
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
        s.route("Game/get_game_lists_by_type", r -> ApiServer.ok(ApiServer.page(
                s.select("games", "game_type_id", String.valueOf(r.param("game_type_id"))), r)));
        // 名字包含所给文字的游戏，空则全部
        s.route("Game/get_game_lists_by_name", r -> {
            String name = r.param("game_name") == null ? "" : r.param("game_name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.list("games")) {
                if (e.getAsJsonObject().get("game_name").getAsString().contains(name)) out.add(e.getAsJsonObject());
            }
            return ApiServer.ok(ApiServer.page(out, r));
        });
        // 排行：按下载人数从多到少（recommend 只有 1 这一种）
        s.route("game/get_game_rank_lists", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("games")) all.add(e.getAsJsonObject());
            all.sort(Comparator.comparingLong(g -> -g.get("down_num").getAsLong()));
            return ApiServer.ok(ApiServer.page(all, r));
        });
        // 开服表：status 1 已开服（最近的在前），2 即将开服（最早的在前）；每项是游戏加区服名和开服时间
        s.route("Server/get_lists", r -> {
            long now = System.currentTimeMillis() / 1000;
            boolean open = "1".equals(r.param("status"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("servers")) {
                JsonObject sv = e.getAsJsonObject();
                if ((sv.get("start_time").getAsLong() <= now) == open) {
                    JsonObject g = s.find("games", "id", sv.get("game_id").getAsString()).deepCopy();
                    g.add("server_name", sv.get("server_name"));
                    g.add("start_time", sv.get("start_time"));
                    all.add(g);
                }
            }
            all.sort(Comparator.comparingLong(g -> (open ? -1 : 1) * g.get("start_time").getAsLong()));
            return ApiServer.ok(ApiServer.page(all, r));
        });
    }
}
