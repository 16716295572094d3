// 替身：开发包的可选游戏项（名称和游戏 id）。
// Stand-in for com.mc.developmentkit.bean.LinkAgeInfo.
package com.mc.developmentkit.bean;

public class LinkAgeInfo {
    public String name;
    public int game_id;
}
