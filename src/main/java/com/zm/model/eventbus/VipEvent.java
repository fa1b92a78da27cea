/*
 * Holds one message string, set in the constructor and only read afterwards.
 */
package com.zm.model.eventbus;

/**
 * EventBus 消息：预约
 */
public class VipEvent {

    private String message;

    public VipEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
