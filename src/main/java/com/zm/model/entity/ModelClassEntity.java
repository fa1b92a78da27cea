/*
 * Holds one model class with its id, name, description and image, and is serializable so it can
 * travel in an Intent.
 */
package com.zm.model.entity;

import java.io.Serializable;

/**
 * 模特分类 (api/jsonapi/GetModelClass 的 list)，作为 Intent 参数传递
 */
public class ModelClassEntity implements Serializable {

    /**
     * CommonSortListAdapter matches selections by this id. The class does not override equals, so
     * object comparisons are by identity.
     */
    private int id;
    private String name;
    private String des;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
