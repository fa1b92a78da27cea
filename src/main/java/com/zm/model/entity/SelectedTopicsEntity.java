/*
 * Holds one topic with its id, cover image, title, link and an optional count.
 */
package com.zm.model.entity;

/**
 * 甄选专题列表项 (api/jsonapi/Topics 的 list)
 */
public class SelectedTopicsEntity {

    private int id;
    private String img;
    private String title;
    private String url;
    /**
     * A boxed Integer, so a missing count stays null rather than 0.
     */
    private Integer count;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getCount() {
        return count;
    }
}
