package com.fendanor.bean;

/**
 * 主页事件（EventBus）：id 为 1 时有新消息
 */
public class EvenBusBean {
    public int id;
}
