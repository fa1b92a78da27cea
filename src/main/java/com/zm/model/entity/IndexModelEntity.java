package com.zm.model.entity;

/**
 * 首页推荐、新人模特列表项 (api/jsonapi/IndexModel 的 list)
 */
public class IndexModelEntity {

    private int id;
    private String img;
    private String name;
    private String info;
    private int age;
    private boolean gender;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public int getAge() {
        return age;
    }

    public boolean isGender() {
        return gender;
    }
}
