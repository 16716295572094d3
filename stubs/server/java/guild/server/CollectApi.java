package guild.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** 替身服务器：我的收藏（Game/my_collect_game），收藏按账号记在数据文件的 collections 里 */
class CollectApi {
    static void register(ApiServer s) {
        s.route("Game/my_collect_game", r -> {
            JsonObject user = s.user(r);
            if (user == null) return ApiServer.reply(-1, "请先登录");
            JsonArray ids = s.data.getAsJsonObject("collections").getAsJsonArray(user.get("account").getAsString());
            JsonArray games = new JsonArray();
            if (ids != null) {
                for (JsonElement id : ids) games.add(s.find("games", "id", id.getAsString()));
            }
            return ApiServer.ok(ApiServer.page(games, r));
        });
    }
}
