/*
 * Singleton that holds the current login across the process. It records account, hashed password
 * and login time in UserTable through DbHelper, and builds an auth key from account and hashed
 * password. It also keeps the login entity JSON and a per-account copy of the key in
 * SharedPreferences. getloginEntity trusts the stored entity only when the key rebuilt from the
 * database matches the key that saveUserInfo saved, so saveUserAuth with key generation must run
 * before saveUserInfo. The fields act as caches that fill lazily from the database.
 */
package com.zm.model.db;

import android.content.Context;

import com.zm.model.entity.LoginRegisterEntity;
import com.zm.model.utils.GsonUtils;
import com.zm.model.utils.MD5;
import com.zm.model.utils.MyLog;
import com.zm.model.utils.PhoneUtils;
import com.zm.model.utils.SharedPreferencesUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class UserHelper {
    private DbManager db = null;
    private String userAccount = null;
    private String userPassword = null;
    private String AUTH_KEY = null;
    private UserTable mUser = null;
    private boolean isLogined = false;
    private static UserHelper mInstance = null;
    private LoginRegisterEntity loginEntity = null;
    
    public static synchronized UserHelper getInstance(){
        if (mInstance == null) {
            mInstance = new UserHelper();
        }
        return mInstance;
    }
    
    public boolean isLogined(){
        return isLogined;
    }

    public void setIsLogined(boolean isLogin){
        isLogined = isLogin;
    }

     /**
     * 保存用户信息 包括账户密码以及登录时间等
     * @param account
     * @param password
     */
    public void saveUserAuth(String account, String password){
        saveUserAuth(account, password, false);
    }

    public void saveUserAuth(String account,String password, boolean needGenerateAuthKey){
        // Only the password's digest is kept, and the auth key is made from it.
        password = MD5.getMD5Str(password);

        if (db == null) {
            db = DbHelper.getInstance().getDb();
        }
        
        try {
            // An existing row for the account is updated, otherwise a new one is saved; either way
            // lastLoginTime is refreshed. A DbException is only printed, and key generation still
            // goes ahead.
            UserTable table = db.selector(UserTable.class).where("useraccount","=",account).findFirst();
            if (table == null) {
                UserTable user = new UserTable();
                user.setUserAccount(account);
                user.setUserPassword(password);
                user.setLastLoginTime(System.currentTimeMillis());
                db.saveOrUpdate(user);
            }else {
                table.setUserAccount(account);
                table.setUserPassword(password);
                table.setLastLoginTime(System.currentTimeMillis());
                db.update(table);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (needGenerateAuthKey) {
            generateAuthKey(account, password);
        }
    }



    public UserTable getLastLoginUser(){
        if (db == null) {
            db = DbHelper.getInstance().getDb();
        }

        try {
            //只在一周内有登录有效
            mUser = db.selector(UserTable.class).where("lastlogintime", ">", System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L)
                    .orderBy("lastlogintime", true).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (mUser != null) {
            userAccount = mUser.getUserAccount();
            userPassword = mUser.getUserPassword();
        }
        return mUser;
    }

     /**
     * 根据当前的用户名和密码生成验证KEY
     * @param account
     * @param password
     */
    public void generateAuthKey(String account, String password){
        
        userAccount = account;
        userPassword = password;
        
        // For example, account "a" with password digest "d" hashes the string "amerchantd".
        String authKeyStr = MD5.getMD5Str(account + "merchant" + password);
        AUTH_KEY = authKeyStr;
    }

    public String getUserAccount() {
        // Fills the cache from the newest login in the last 7 days; it stays null if there is
        // none.
        if (userAccount == null) {
            getLastLoginUser();
        }
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPassword() {
        if (userPassword == null) {
            getLastLoginUser();
        }
        return userPassword;
    }

    /**
     * Once loginEntity is cached it is returned with no further check. It returns null when no
     * login falls in the last 7 days, and also when the keys differ.
     */
    public LoginRegisterEntity getloginEntity(Context context){
        if (loginEntity == null) {
            if(AUTH_KEY == null){
                getLastLoginUser();
                if(mUser == null){
                    return null;
                }
                generateAuthKey(mUser.getUserAccount(), mUser.getUserPassword());
            }
            // The stored key is read under the current userAccount, so it must be the account the
            // key was generated for.
            if(AUTH_KEY !=null && AUTH_KEY.equals(getAuthKeyFromStorage(context))){
                String loginJson = (String) SharedPreferencesUtils.getParam(context, "merchant_sp_file_LOGIN_ENTITY", "");
                loginEntity = GsonUtils.getBean(loginJson, LoginRegisterEntity.class);
            }
        }
        return loginEntity;
    }
    
    /**
     * Unlike getloginEntity, this skips the auth-key comparison and reads the stored JSON
     * directly, returning "" when PhoneUtils.checkIsNotNull rejects it.
     */
    public String getToken(Context context){
        if (loginEntity == null) {
            String loginJson = (String) SharedPreferencesUtils.getParam(context, "merchant_sp_file_LOGIN_ENTITY", "");
            MyLog.d("yang","loginJson length=="+loginJson.length());
            if (PhoneUtils.checkIsNotNull(loginJson)) {
                loginEntity = GsonUtils.getBean(loginJson, LoginRegisterEntity.class);
                return loginEntity.getToken();
            }else {
                return "";
            }
        }else {
            return loginEntity.getToken();
        }
    }

    /**
     * Overwrites the stored entity JSON but not the saved auth key.
     */
    public void setloginEntity(Context context,LoginRegisterEntity myEntity){
        loginEntity = myEntity;
        String jsonStr = GsonUtils.GsonToString(loginEntity);
        SharedPreferencesUtils.setParam(context, "merchant_sp_file_LOGIN_ENTITY", jsonStr);
    }

     /**
     * 保存用户的登录信息到本地配置文件
     */
    public void saveUserInfo(Context context,String loginJson) {

        MyLog.d("yang","entity saved");
        //保存认证的KEY到本地配置文件中
        SharedPreferencesUtils.setParam(context, userAccount + "merchant_sp_file_auth_key", AUTH_KEY);
        //保存该用户下的最新登陆信息到本地配置文件中
        SharedPreferencesUtils.setParam(context, "merchant_sp_file_LOGIN_ENTITY", loginJson);
        loginEntity = GsonUtils.getBean(loginJson, LoginRegisterEntity.class);
        
        MyLog.d("yang","token saved");
    }



    /**
     * 从本地的配置文件中获取生成的KEY
     * @param context
     * @return
     */
    public String getAuthKeyFromStorage(Context context) {
        // Defaults to "", so when no key is stored the comparison in getloginEntity fails.
        String authKeyStr = (String)SharedPreferencesUtils.getParam(context, userAccount + "merchant_sp_file_auth_key", "");
        return authKeyStr;
    }
    
    public void setUserPassword(String password) {
        userPassword = password;
    }

    public String getAUTH_KEY() {
        return AUTH_KEY;
    }

    /**
     * Sets the key directly, without deriving it from account and password.
     */
    public void setAUTH_KEY(String AUTH_KEY) {
        this.AUTH_KEY = AUTH_KEY;
    }

}
