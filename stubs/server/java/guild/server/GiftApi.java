package guild.server;

import com.google.gson.JsonElement;

/** 替身服务器：礼包 */
class GiftApi {
    static void register(ApiServer s) {
        for (JsonElement e : s.list("gifts")) GameApi.absolute(s, e.getAsJsonObject(), "icon");
        // 一个游戏的礼包
        s.route("Gift/get_gift_lists", r -> ApiServer.ok(GameApi.select(s, "gifts", "game_id", r.param("game_id"))));
    }
}
