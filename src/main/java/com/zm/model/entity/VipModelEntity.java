/*
 * Holds one VIP list model with its id, image, name, age, info and gender flag, the same fields as
 * HomeEntity.NewsBean but in its own class.
 */
package com.zm.model.entity;

/**
 * vip模特列表项 (api/jsonapi/VIPModel 的 list)
 */
public class VipModelEntity {

    private int id;
    private String img;
    private String name;
    private int age;
    private String info;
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

    public int getAge() {
        return age;
    }

    public String getInfo() {
        return info;
    }

    public boolean isGender() {
        return gender;
    }
}
