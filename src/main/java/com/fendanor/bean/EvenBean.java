package com.fendanor.bean;

/**
 * 验证码倒计时事件（EventBus）
 */
public class EvenBean {
    public int state;//2 倒计时中，其他 结束
    public String time;//按钮上显示的文字
}
