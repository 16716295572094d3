package guild.server;

/** 替身服务器的接口 */
class ArticleApi {
    static void register(ApiServer s) {
    }
}
