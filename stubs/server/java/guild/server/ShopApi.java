package guild.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** 替身服务器：积分商城、积分兑换平台币、积分获取和使用记录、积分指南 */
class ShopApi {
    static final int RATIO = 10;//10 积分兑 1 平台币

    static void register(ApiServer s) {
        for (JsonElement e : s.list("shop")) s.abs(e.getAsJsonObject(), "icon");
        s.route("PointShop/get_lists", r -> ApiServer.ok(ApiServer.page(s.list("shop"), r)));
        s.route("PointShop/get_data", r -> {
            JsonObject item = s.find("shop", "id", String.valueOf(r.param("id")));
            return item == null ? ApiServer.reply(0, "商品不存在") : ApiServer.ok(item);
        });
        // 兑换：实物要收货地址，虚拟物品一次一件；扣积分和库存，记一条使用记录
        s.route("PointShop/buy", r -> {
            JsonObject u = s.user(r);
            JsonObject item = s.find("shop", "id", String.valueOf(r.param("id")));
            int num = r.num("num", 0);
            if (u == null) return ApiServer.reply(0, "请先登录");
            if (item == null) return ApiServer.reply(0, "商品不存在");
            int type = item.get("type").getAsInt();
            if (num < 1 || num > 99 || type == 2 && num > 1) return ApiServer.reply(0, "兑换数量有误");
            JsonObject address = null;
            for (JsonElement a : UserApi.addresses(u)) {
                if (a.getAsJsonObject().get("id").getAsString().equals(r.param("address_id"))) address = a.getAsJsonObject();
            }
            if (type == 1 && address == null) return ApiServer.reply(0, "请选择收货地址");
            int stock = item.get("stock").getAsInt();
            if (stock < num) return ApiServer.reply(0, "库存不足");
            int cost = item.get("price").getAsInt() * num;
            if (point(s, u) < cost) return ApiServer.reply(0, "积分不足");
            item.addProperty("stock", stock - num);
            record(s, u, 2, item.get("name").getAsString() + " ×" + num, -cost).addProperty("shop_id", item.get("id").getAsInt());
            return ApiServer.reply(1, "兑换成功，消耗" + cost + "积分");
        });
        // 积分兑平台币：不带 num 时只返回积分和比例；带 num 时按比例兑换（整数个平台币）
        s.route("PointShop/point_convert_coin", r -> {
            JsonObject u = s.user(r);
            if (u == null) return ApiServer.reply(0, "请先登录");
            String msg = "成功";
            if (r.param("num") != null) {
                int coin = r.num("num", 0) / RATIO;
                if (coin < 1) return ApiServer.reply(0, "至少" + RATIO + "积分才能兑换");
                if (point(s, u) < coin * RATIO) return ApiServer.reply(0, "积分不足");
                record(s, u, 2, "兑换" + coin + "平台币", -coin * RATIO);
                u.addProperty("balance", u.get("balance").getAsInt() + coin);
                msg = "兑换成功，获得" + coin + "平台币";
            }
            JsonObject data = new JsonObject();
            data.addProperty("point", point(s, u));
            data.addProperty("ratio", RATIO);
            JsonObject out = ApiServer.ok(data);
            out.addProperty("return_code", msg);
            return out;
        });
        s.route("PointShop/get_user_buy_record", r -> records(s, r, "shop_id"));
        s.route("Point/get_user_data", r -> records(s, r, "earn"));
        s.route("Point/get_user_spend_point", r -> records(s, r, "spend"));
        s.route("Point/point_guide", r -> ApiServer.ok("1. 新用户注册即得" + s.data.getAsJsonObject("new_user").get("point").getAsInt()
                + "积分。\n2. 积分可在积分商城兑换实物（寄到默认收货地址）或虚拟物品（一次一件）。\n3. " + RATIO + "积分可兑换1平台币。"));
    }

    /** 用户现有积分；第一次用到时把它记为一条“初始积分”获取记录 */
    static int point(ApiServer s, JsonObject u) {
        int point = u.get("point").getAsInt();
        if (s.find("point_records", "account", u.get("account").getAsString()) == null) {
            record(s, u, 1, "初始积分", 0).addProperty("point", point);
        }
        return point;
    }

    /** 记一条积分记录（type 1 获取，2 使用）并改用户积分 */
    static JsonObject record(ApiServer s, JsonObject u, int type, String name, int change) {
        JsonObject rec = new JsonObject();
        rec.addProperty("account", u.get("account").getAsString());
        rec.addProperty("type", type);
        rec.addProperty("name", name);
        rec.addProperty("point", Math.abs(change));
        rec.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        s.list("point_records").add(rec);
        u.addProperty("point", u.get("point").getAsInt() + change);
        return rec;
    }

    /** 用户的记录，新的在前：earn 获取，spend 使用，shop_id 兑换商品 */
    static JsonObject records(ApiServer s, ApiServer.Req r, String kind) {
        JsonObject u = s.user(r);
        if (u == null) return ApiServer.reply(0, "请先登录");
        point(s, u);
        JsonArray out = new JsonArray();
        for (JsonObject rec : s.select("point_records", "account", u.get("account").getAsString())) {
            int type = rec.get("type").getAsInt();
            if (kind.equals("earn") ? type == 1 : kind.equals("spend") ? type == 2 : rec.has(kind)) out.add(rec);
        }
        JsonArray desc = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) desc.add(out.get(i));
        return ApiServer.ok(desc);
    }
}
