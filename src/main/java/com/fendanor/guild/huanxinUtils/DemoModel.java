/*
 * Stores contacts locally as JSON strings in the hx_contacts SharedPreferences file, keyed by
 * username. saveContact writes one entry, replacing any earlier one with the same username.
 * getContactList reads every entry back into a map.
 */
package com.fendanor.guild.huanxinUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人（账号、昵称、头像）保存在本机
 */
public class DemoModel {
    private Context context;

    public DemoModel(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hx_contacts", Context.MODE_PRIVATE);
    }

    //保存联系人
    public void saveContact(EaseUser user) {
        // apply writes asynchronously, but a later read in the same process already sees the new
        // value.
        prefs().edit().putString(user.getUsername(), new Gson().toJson(user)).apply();
    }

    //本机的联系人：账号 -> 联系人
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> map = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            // Every value in the file is cast to String, so the file must hold only JSON written
            // by saveContact, or the cast fails.
            map.put(e.getKey(), new Gson().fromJson((String) e.getValue(), EaseUser.class));
        }
        return map;
    }
}
