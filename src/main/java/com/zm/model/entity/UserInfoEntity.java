/*
 * Holds the Mine screen summary: avatar, name, counts, VIP and model status, age, gender, unread
 * message and notice counts, and the certification state in audit.
 */
package com.zm.model.entity;

/**
 * 我的 (api/jsonapi/My)，与 code、msg 同级
 */
public class UserInfoEntity {

    private String img;
    private String name;
    private int count;
    private int fans;
    /**
     * Boolean VIP flag; vip below is a separate string.
     */
    private boolean isVip;
    private String vip;
    private boolean isModel;
    private int age;
    private boolean gender;
    private int msgCount;
    private int noticeCount;
    /**
     * audit : 1 未认证, 2 待审核, 3 已认证
     */
    private int audit;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getFans() {
        return fans;
    }

    /**
     * Named isIsVip because the field already starts with is; isIsModel follows the same pattern.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public String getVip() {
        return vip;
    }

    public boolean isIsModel() {
        return isModel;
    }

    public int getAge() {
        return age;
    }

    public boolean isGender() {
        return gender;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getAudit() {
        return audit;
    }
}
