package guild.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 替身服务器：充值下单（只建未支付的订单）、折扣充值的游戏和折扣、绑定平台币 */
class PayApi {
    static void register(ApiServer s) {
        // 下单：记一笔未支付订单，顶层返回竣付通参数（JftBean）
        s.route("pay/recharge", r -> {
            JsonObject user = s.user(r);
            if (user == null) return ApiServer.reply(0, "请先登录");
            JsonArray orders = s.list("orders");
            JsonObject order = new JsonObject();
            order.addProperty("out_trade_no", "PTB" + System.currentTimeMillis() + orders.size());
            order.addProperty("account", user.get("account").getAsString());
            order.addProperty("pay_amount", r.param("pay_amount"));
            order.addProperty("good_info", r.param("good_info"));
            order.addProperty("ordertime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            order.addProperty("status", 0);
            orders.add(order);
            JsonObject out = ApiServer.reply(1, "下单成功");
            for (String k : s.data.getAsJsonObject("jft").keySet()) out.add(k, s.data.getAsJsonObject("jft").get(k));
            for (String k : new String[]{"out_trade_no", "pay_amount", "ordertime"}) out.add(k, order.get(k));
            return out;
        });
        // 有充值折扣的游戏
        s.route("Game/get_user_recharge_game", r -> {
            if (s.user(r) == null) return ApiServer.reply(0, "请先登录");
            JsonArray games = new JsonArray();
            for (JsonElement e : s.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("discount").getAsDouble() > 0) {
                    JsonObject o = new JsonObject();
                    o.add("game_id", g.get("id"));
                    o.add("game_name", g.get("game_name"));
                    games.add(o);
                }
            }
            return ApiServer.ok(games);
        });
        // 某游戏的充值折扣，0 为无折扣
        s.route("Game/get_game_recharge_discount", r -> {
            JsonObject g = s.find("games", "id", r.param("game_id"));
            return g == null ? ApiServer.reply(0, "没有该游戏") : ApiServer.ok(g.get("discount"));
        });
        // 绑定平台币：数据文件里的 bind_coin，每页 10 条
        s.route("User/get_user_bind_coin", r -> s.user(r) == null ? ApiServer.reply(0, "请先登录")
                : ApiServer.ok(ApiServer.page(s.list("bind_coin"), r)));
    }
}
