package guild.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

/**
 * 替身服务器：文章列表（type 1 资讯 2 公告 3 活动，按 p 分页）、文章的分享信息和文章页（/article/id.html）。
 * 启动时把图标和文章页地址补成本服务器地址。
 */
class ArticleApi {
    static void register(ApiServer s) {
        for (JsonElement e : s.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            s.abs(a, "icon");
            a.addProperty("url", s.url() + "/article/" + a.get("id").getAsString() + ".html");
        }
        // 某类文章，新的在前
        s.route("Article/get_article_lists", r -> {
            List<JsonObject> list = s.select("articles", "type", r.param("type"));
            list.sort(Comparator.comparingLong(o -> -o.get("create_time").getAsLong()));
            return ApiServer.ok(ApiServer.page(list, r));
        });
        s.route("Article/get_share_info", r -> {
            JsonObject a = s.find("articles", "id", r.param("article_id"));
            if (a == null) return ApiServer.reply(0, "文章不存在");
            JsonObject share = new JsonObject();
            share.add("title", a.get("title"));
            share.add("text", a.get("text"));
            share.add("logo_url", a.get("icon"));
            share.add("share_url", a.get("url"));
            return ApiServer.ok(share);
        });
        s.file("/article/", r -> {
            JsonObject a = s.find("articles", "id", r.path.replaceAll("\\D", ""));
            if (a == null) return null;
            String title = a.get("title").getAsString();
            return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>" + a.get("text").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }
}
