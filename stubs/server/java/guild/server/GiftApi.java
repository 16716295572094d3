package guild.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** 替身服务器：礼包（有礼包的游戏、一个游戏的礼包、礼包详情、领取）。num 为剩余数量，领到的码按用户记下 */
class GiftApi {
    static void register(ApiServer s) {
        Map<String, String> codes = new HashMap<>();   // 礼包 id/用户 id -> 礼包码
        for (JsonElement e : s.list("gifts")) s.abs(e.getAsJsonObject(), "icon");
        // 有礼包的游戏，按游戏名搜索，按 p 分页：num 为礼包种数，desribe 为各礼包名
        s.route("Gift/gift_lists_num", r -> {
            String name = r.param("game_name") == null ? "" : r.param("game_name").trim();
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("games")) {
                JsonObject game = e.getAsJsonObject();
                List<JsonObject> gifts = s.select("gifts", "game_id", game.get("id").getAsString());
                if (gifts.isEmpty() || !game.get("game_name").getAsString().contains(name)) continue;
                StringBuilder names = new StringBuilder();
                for (JsonObject g : gifts) names.append(names.length() > 0 ? "、" : "").append(g.get("giftbag_name").getAsString());
                JsonObject row = new JsonObject();
                row.add("game_id", game.get("id"));
                row.add("game_name", game.get("game_name"));
                row.add("icon", game.get("icon"));
                row.addProperty("num", gifts.size());
                row.addProperty("desribe", names.toString());
                all.add(row);
            }
            return ApiServer.ok(ApiServer.page(all, r));
        });
        // 一个游戏的礼包
        s.route("Gift/get_gift_lists", r -> ApiServer.ok(s.select("gifts", "game_id", r.param("game_id"))));
        s.route("Gift/get_detail", r -> {
            JsonObject gift = s.find("gifts", "gift_id", String.valueOf(r.param("gift_id")));
            return gift == null ? ApiServer.reply(0, "礼包不存在") : ApiServer.ok(gift);
        });
        // 领取：每人一次，剩余数量减一，返回礼包码
        s.route("Gift/get_novice", r -> {
            JsonObject u = s.user(r);
            JsonObject gift = s.find("gifts", "gift_id", String.valueOf(r.param("gift_id")));
            if (u == null) return ApiServer.reply(0, "请先登录");
            if (gift == null) return ApiServer.reply(0, "礼包不存在");
            String key = gift.get("gift_id").getAsString() + "/" + u.get("account").getAsString();
            if (codes.containsKey(key)) return ApiServer.reply(0, "您已领取过该礼包");
            int num = gift.get("num").getAsInt();
            if (num < 1) return ApiServer.reply(0, "礼包已领完");
            gift.addProperty("num", num - 1);
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
            codes.put(key, code);
            return ApiServer.ok(code);
        });
    }
}
