/*
 * Holds the token returned by login or registration.
 */
package com.zm.model.entity;

/**
 * 登录、注册返回 (api/jsonapi/Login、Register)，整段保存在本地
 */
public class LoginRegisterEntity {

    private String token;

    public String getToken() {
        return token;
    }
}
