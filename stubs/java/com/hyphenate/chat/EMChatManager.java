package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身：环信 SDK 的 EMChatManager。发出的消息存进本机 SQLite（按登录账号分开），会话由此列出。
 * Stand-in for Hyphenate's EMChatManager: sent messages are kept in a SQLite table on this device,
 * per logged-in account; conversations are listed from it. Nothing arrives from a cloud.
 */
public class EMChatManager {
    private SQLiteDatabase db;

    private SQLiteDatabase db() {
        if (db == null) {
            db = EMClient.getInstance().context.openOrCreateDatabase("hx_chat.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS msg(id TEXT PRIMARY KEY, owner TEXT, conv TEXT, type INTEGER,"
                    + " sender TEXT, body TEXT, attrs TEXT, time INTEGER, status INTEGER)");
        }
        return db;
    }

    private static String owner() {
        String me = EMClient.getInstance().getCurrentUser();
        return me == null ? "" : me;
    }

    /** 发送（保存）消息；未登录时发送失败，消息留作重发 */
    public void sendMessage(EMMessage m) {
        m.from = EMClient.getInstance().getCurrentUser();
        m.status = m.from == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS;
        ContentValues v = new ContentValues();
        v.put("id", m.msgId);
        v.put("owner", owner());
        v.put("conv", m.to);
        v.put("type", m.chatType.ordinal());
        v.put("sender", m.from);
        v.put("body", m.body.getMessage());
        v.put("attrs", new Gson().toJson(m.attributes));
        v.put("time", m.msgTime);
        v.put("status", m.status.ordinal());
        db().insertWithOnConflict("msg", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 会话（没有消息时为空会话） */
    public EMConversation getConversation(String id) {
        return new EMConversation(id);
    }

    /** 当前账号的全部会话：会话 id -> 会话，最近的在前 */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> map = new LinkedHashMap<>();
        Cursor c = db().rawQuery("SELECT conv FROM msg WHERE owner=? GROUP BY conv ORDER BY MAX(time) DESC", new String[]{owner()});
        while (c.moveToNext()) {
            map.put(c.getString(0), new EMConversation(c.getString(0)));
        }
        c.close();
        return map;
    }

    @SuppressWarnings("unchecked")
    List<EMMessage> load(String conv, boolean lastOnly) {
        List<EMMessage> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT type, sender, body, attrs, time, status, id FROM msg WHERE owner=? AND conv=? ORDER BY "
                + (lastOnly ? "time DESC, rowid DESC LIMIT 1" : "time, rowid"), new String[]{owner(), conv});
        while (c.moveToNext()) {
            EMMessage m = EMMessage.createTxtSendMessage(c.getString(2), conv);
            m.chatType = EMMessage.ChatType.values()[c.getInt(0)];
            m.from = c.getString(1);
            m.attributes = new Gson().fromJson(c.getString(3), HashMap.class);
            m.msgTime = c.getLong(4);
            m.status = EMMessage.Status.values()[c.getInt(5)];
            m.msgId = c.getString(6);
            list.add(m);
        }
        c.close();
        return list;
    }
}
