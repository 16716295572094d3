package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身：环信 SDK 的 EMChatManager。发出的消息存进本机 SQLite（按登录账号分开），会话由此列出。
 * 投递只在本机：发给另一账号的单聊消息也给对方存一份（在它与发送者的会话里），对方在本机登录时交给消息监听。
 * Stand-in for Hyphenate's EMChatManager: sent messages are kept in a SQLite table on this device,
 * per logged-in account; conversations are listed from it. Delivery happens on this device only (there is
 * no cloud): a single-chat message to another account is also kept for that account, in its conversation
 * with the sender, and handed to the message listeners once, when that account logs in here.
 */
public class EMChatManager {
    private SQLiteDatabase db;
    private final List<EMMessageListener> listeners = new ArrayList<>();

    private SQLiteDatabase db() {
        if (db == null) {
            db = EMClient.getInstance().context.openOrCreateDatabase("hx_chat.db", Context.MODE_PRIVATE, null);
            //waiting=1：等着 owner 登录后送达
            db.execSQL("CREATE TABLE IF NOT EXISTS msg(id TEXT, owner TEXT, conv TEXT, type INTEGER, sender TEXT, body TEXT,"
                    + " attrs TEXT, time INTEGER, status INTEGER, waiting INTEGER DEFAULT 0, PRIMARY KEY(id, owner))");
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
        // Status is set right away, on this call. In the Hyphenate SDK, sending is asynchronous
        // and the result arrives later through the message's callback.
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
        //单聊发给别的账号：对方也存一份，放在它与发送者的会话里，等它登录（已有的不再存，免得重复送达）
        if (m.status == EMMessage.Status.SUCCESS && m.chatType == EMMessage.ChatType.Chat && !m.from.equals(m.to)) {
            v.put("owner", m.to);
            v.put("conv", m.from);
            v.put("waiting", 1);
            db().insertWithOnConflict("msg", null, v, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    /** 登录后调用：把等着当前账号的消息交给消息监听，每条只交一次；在调用线程上执行 */
    void deliverWaiting() {
        String[] me = {owner()};
        List<EMMessage> arrived = load("owner=? AND waiting=1", me, "time, rowid");
        if (arrived.isEmpty()) {
            return;
        }
        ContentValues done = new ContentValues();
        done.put("waiting", 0);
        db().update("msg", done, "owner=? AND waiting=1", me);
        for (EMMessageListener l : new ArrayList<>(listeners)) {
            l.onMessageReceived(arrived);
        }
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

    List<EMMessage> load(String conv, boolean lastOnly) {
        return load("owner=? AND conv=?", new String[]{owner(), conv}, lastOnly ? "time DESC, rowid DESC LIMIT 1" : "time, rowid");
    }

    @SuppressWarnings("unchecked")
    private List<EMMessage> load(String where, String[] args, String order) {
        List<EMMessage> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT type, sender, body, attrs, time, status, id, conv FROM msg WHERE " + where
                + " ORDER BY " + order, args);
        while (c.moveToNext()) {
            EMMessage m = EMMessage.createTxtSendMessage(c.getString(2), c.getString(7));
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
