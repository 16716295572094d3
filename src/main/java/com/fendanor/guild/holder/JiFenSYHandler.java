/*
 * Reuses the points row layout and fields but shows the points with a minus sign instead of a
 * plus.
 */
package com.fendanor.guild.holder;

/**
 * 积分使用记录一行：兑换的商品、积分、日期
 */
public class JiFenSYHandler extends JiFenHQHandler {
    public JiFenSYHandler() {
        sign = "-";
    }
}
