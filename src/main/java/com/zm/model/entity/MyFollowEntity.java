/*
 * Holds one followed model in the follow list: its id, image, name, age, gender flag, address and
 * class names.
 */
package com.zm.model.entity;

import java.util.List;

/**
 * 我的关注列表项 (api/jsonapi/MyModel 的 list)
 */
public class MyFollowEntity {

    private int id;
    private String img;
    private String name;
    private int age;
    /**
     * Gender is a boolean, as in the other list entities.
     */
    private boolean gender;
    private String address;
    private List<String> className;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public boolean isGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getClassName() {
        return className;
    }
}
