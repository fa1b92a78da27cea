/*
 * Adds account type, phone and password to the certification fields, so one object carries the
 * whole sign-up form.
 */
package com.zm.model.entity;

/**
 * 注册时逐步填写的内容：账号类型、手机号、密码，其余资料与模特认证相同
 */
public class RegisterJson extends ModelRZJson {

    /**
     * The type is a string, like every inherited field.
     */
    private String type;
    private String phone;
    private String pwd;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
