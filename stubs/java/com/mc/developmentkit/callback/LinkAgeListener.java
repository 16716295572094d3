// 替身：开发包的选择游戏回调。
// Stand-in for com.mc.developmentkit.callback.LinkAgeListener.
package com.mc.developmentkit.callback;

public interface LinkAgeListener {
    void checkedResult(String name, int game_id);
}
