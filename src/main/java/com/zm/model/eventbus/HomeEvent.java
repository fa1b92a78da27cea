/*
 * Carries a message string through EventBus for a refresh or a successful location fix.
 */
package com.zm.model.eventbus;

/**
 * EventBus 消息：刷新、定位成功
 */
public class HomeEvent {

    private String message;

    public HomeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
