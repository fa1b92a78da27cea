/*
 * Holds one membership card's detail: its image, description and price, with the price kept as a
 * string.
 */
package com.zm.model.entity;

/**
 * 会员卡详情 (api/jsonapi/VIPCardDetail)，与 code、msg 同级
 */
public class MemberRechargeDetailEntity {

    private String img;
    private String des;
    private String money;

    public String getImg() {
        return img;
    }

    public String getDes() {
        return des;
    }

    public String getMoney() {
        return money;
    }
}
