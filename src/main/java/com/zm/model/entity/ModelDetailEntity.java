/*
 * Holds a model's detail page data: the gallery and main image, profile fields, class names and
 * regions as string lists, and the follow and VIP flags.
 */
package com.zm.model.entity;

import java.util.List;

/**
 * 模特详情 (api/jsonapi/ModelDetail)，与 code、msg 同级
 */
public class ModelDetailEntity {

    /**
     * Gallery image URLs, separate from the single main img.
     */
    private List<String> imgs;
    private String img;
    private String name;
    private int age;
    private boolean gender;
    private String info;
    private String skill;
    /**
     * Class names come as display strings, not ids.
     */
    private List<String> className;
    private List<String> dq;
    private String xz;
    /**
     * Height and weight are strings here, while UserInfoEntity2 uses ints.
     */
    private String height;
    private String weight;
    private String address;
    private boolean isFollow;
    private boolean VIP;

    public List<String> getImgs() {
        return imgs;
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

    public String getInfo() {
        return info;
    }

    public String getSkill() {
        return skill;
    }

    public List<String> getClassName() {
        return className;
    }

    public List<String> getDq() {
        return dq;
    }

    public String getXz() {
        return xz;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The getter name doubles the prefix because the field itself is named isFollow.
     */
    public boolean isIsFollow() {
        return isFollow;
    }

    public boolean isVIP() {
        return VIP;
    }
}
