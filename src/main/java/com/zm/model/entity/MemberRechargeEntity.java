/*
 * Holds one membership card list item with its id, image, name, description and price string.
 */
package com.zm.model.entity;

/**
 * 会员卡列表项 (api/jsonapi/VIPCard 的 list)
 */
public class MemberRechargeEntity {

    private int id;
    private String img;
    private String name;
    private String des;
    /**
     * Kept as a string, which the list adapter prefixes with ¥.
     */
    private String money;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getMoney() {
        return money;
    }
}
