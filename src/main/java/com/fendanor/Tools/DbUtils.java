/*
 * Lazily opens one xUtils DbManager for guild.db, schema version 1 with transactions allowed, in
 * the app's standard database folder, and hands back that cached instance.
 */
package com.fendanor.Tools;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 本地数据库（xUtils，默认 SQLite）
 */
public class DbUtils {
    /**
     * Compared against x.app() on every call; a different Application forces the database to be
     * reopened.
     */
    private static DbManager db;
    private static Application app;

    public static DbManager getDB() {
        // 首次使用时创建；应用实例换了（测试里每次新建）就按新的数据库目录重开
        if (db == null || app != x.app()) {
            app = x.app();
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                    .setDbName("guild.db")
                    .setDbDir(app.getDatabasePath("guild.db").getParentFile())
                    .setDbVersion(1)
                    .setAllowTransaction(true);
            db = x.getDb(config);
        }
        return db;
    }
}
