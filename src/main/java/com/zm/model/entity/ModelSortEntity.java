/*
 * Holds one model in search results, with a head image and a separate img, plus age, info, skill
 * and class names as strings.
 */
package com.zm.model.entity;

import java.util.List;

/**
 * 模特搜索结果列表项 (api/jsonapi/SearchModel 的 list)
 */
public class ModelSortEntity {

    private int id;
    private String headImg;
    private String name;
    private int age;
    private String info;
    private String skill;
    private String img;
    /**
     * Class names as strings rather than ids.
     */
    private List<String> className;

    public int getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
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

    public String getSkill() {
        return skill;
    }

    public String getImg() {
        return img;
    }

    public List<String> getClassName() {
        return className;
    }
}
