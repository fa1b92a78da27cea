/*
 * Holds one notice or message with its title, time string, link and read flag.
 */
package com.zm.model.entity;

/**
 * 通知、消息列表项 (api/jsonapi/NoticeList、MessageList 的 list)
 */
public class NotificationEntity {

    private String title;
    private String time;
    private String url;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * This is the only setter, so the read flag can be changed locally after loading.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
