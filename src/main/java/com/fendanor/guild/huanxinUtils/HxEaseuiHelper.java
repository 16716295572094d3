package com.fendanor.guild.huanxinUtils;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.util.Collections;
import java.util.Map;

/**
 * 环信初始化帮助类
 */
public class HxEaseuiHelper {
    private static HxEaseuiHelper instance;

    public static synchronized HxEaseuiHelper getInstance() {
        if (instance == null) {
            instance = new HxEaseuiHelper();
        }
        return instance;
    }

    //初始化环信（本地，不连网络）
    public void init(Context context) {
        EMClient.getInstance().init(context);
    }

    //机器人列表由环信云端下发，本机没有
    public Map<String, RobotUser> getRobotList() {
        return Collections.emptyMap();
    }
}
