/*
 * Holds the personal profile as loaded for display, with numbers and lists where ModelRZJson,
 * filled when editing, has only strings.
 */
package com.zm.model.entity;

import java.util.List;

/**
 * 个人资料 (api/jsonapi/MyInfo)，与 code、msg 同级
 */
public class UserInfoEntity2 {

    private String name;
    private String img;
    /**
     * Gender is a boolean here but a string in ModelRZJson.
     */
    private boolean gender;
    private int age;
    /**
     * Height and weight are ints here, while ModelDetailEntity keeps them as strings.
     */
    private int height;
    private int weight;
    private String xz;
    private String address;
    private String info;
    private String skill;
    private String QQ;
    private String WX;
    /**
     * Regions, gallery images and class names arrive as lists, while ModelRZJson holds each as one
     * string.
     */
    private List<String> dq;
    private List<String> imgs;
    private List<String> className;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public boolean isGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getXz() {
        return xz;
    }

    public String getAddress() {
        return address;
    }

    public String getInfo() {
        return info;
    }

    public String getSkill() {
        return skill;
    }

    public String getQQ() {
        return QQ;
    }

    public String getWX() {
        return WX;
    }

    public List<String> getDq() {
        return dq;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getClassName() {
        return className;
    }
}
