package com.zm.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地保存的登录账户，UserHelper 按 lastlogintime 取最近登录的一条
 */
@Table(name = "user")
public class UserTable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "useraccount")
    private String userAccount;
    @Column(name = "userpassword")
    private String userPassword;
    /**
     * This field can only be set here; the newest row is chosen by querying this column, not
     * through a getter.
     */
    @Column(name = "lastlogintime")
    private long lastLoginTime;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
