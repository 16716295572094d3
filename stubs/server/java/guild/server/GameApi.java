package guild.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.List;

/**
 * 替身服务器：首页推荐、游戏详情、下载（Down/down 和 /down/ 安装包）、游戏的开服和评论。
 * 启动时把游戏和评论的图片路径补成本服务器地址，开服时间按 start_hours 算成秒。
 */
public class GameApi {
    /** 下载包的发送速度（KB/s），慢到能看见进度和暂停 */
    public static int speed = 128;

    static void register(ApiServer s) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.list("games")) s.abs(e.getAsJsonObject(), "icon");
        for (JsonElement e : s.list("comments")) s.abs(e.getAsJsonObject(), "head_img");
        for (JsonElement e : s.list("servers")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("start_time", String.valueOf(now + o.get("start_hours").getAsLong() * 3600));
        }

        s.route("Game/get_home_recommend", r -> ApiServer.ok(s.select("games", "home_recommend", "1")));
        s.route("Game/get_game_detail", r -> {
            JsonObject game = s.find("games", "id", r.param("game_id"));
            return game == null ? ApiServer.reply(0, "游戏不存在") : ApiServer.ok(game);
        });
        // 下载地址，下载人数加一
        s.route("Down/down", r -> {
            JsonObject game = s.find("games", "id", r.param("game_id"));
            if (game == null) return ApiServer.reply(0, "游戏不存在");
            game.addProperty("down_num", game.get("down_num").getAsInt() + 1);
            return ApiServer.ok(s.url() + "/down/" + game.get("id").getAsString() + ".apk");
        });
        s.file("/down/", r -> {
            String id = r.path.replaceAll("\\D", "");
            JsonObject game = s.find("games", "id", id);
            return game == null ? null : apk(pack(game));
        });
        s.route("Server/get_server_lists", r -> {
            List<JsonObject> list = s.select("servers", "game_id", r.param("game_id"));
            list.sort(Comparator.comparingLong(o -> o.get("start_time").getAsLong()));
            return ApiServer.ok(list);
        });
        // 评论：新的在前，按 p 分页
        s.route("comment/get_comment", r -> {
            List<JsonObject> list = s.select("comments", "game_id", r.param("game_id"));
            list.sort(Comparator.comparingLong(o -> -o.get("create_time").getAsLong()));
            return ApiServer.ok(ApiServer.page(list, r));
        });
        s.route("comment/add_comment", r -> {
            JsonObject user = s.user(r);
            String content = r.param("content") == null ? "" : r.param("content").trim();
            if (user == null) return ApiServer.reply(-1, "请先登录");
            if (s.find("games", "id", r.param("game_id")) == null) return ApiServer.reply(0, "游戏不存在");
            if (content.isEmpty()) return ApiServer.reply(0, "评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("game_id", Integer.parseInt(r.param("game_id")));
            c.add("nickname", user.get("nickname"));
            c.addProperty("head_img", s.abs(user.get("head_img").getAsString()));
            c.addProperty("content", content);
            c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("comments").add(c);
            return ApiServer.reply(1, "评论成功");
        });
    }

    /** 安装包：大小按 game_size（如 "1.2M"），内容由游戏 id 定 */
    static byte[] pack(JsonObject game) {
        String size = game.get("game_size").getAsString().replace("M", "");
        byte[] b = new byte[(int) (Double.parseDouble(size) * 1024 * 1024)];
        int id = game.get("id").getAsInt();
        for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + id);
        return b;
    }

    /** 按 Range 续传，每 16KB 按 speed 停一下；客户端暂停时连接断开即停 */
    static ApiServer.Raw apk(byte[] body) {
        return ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (from >= body.length) {
                ex.sendResponseHeaders(416, -1);
                return;
            }
            if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream os = ex.getResponseBody()) {
                for (int i = from; i < body.length; i += 16384) {
                    os.write(body, i, Math.min(16384, body.length - i));
                    os.flush();
                    Thread.sleep(16000L / speed);
                }
            } catch (IOException | InterruptedException e) {
                // 客户端已断开
            }
        };
    }
}
