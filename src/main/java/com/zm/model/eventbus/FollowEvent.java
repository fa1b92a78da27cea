/*
 * Carries a message string through EventBus when a follow is cancelled.
 */
package com.zm.model.eventbus;

/**
 * EventBus 消息：取消关注
 */
public class FollowEvent {

    private String message;

    public FollowEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
