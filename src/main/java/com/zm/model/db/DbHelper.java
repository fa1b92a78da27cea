/*
 * Lazily created singleton that builds one xUtils DaoConfig for "model.db" at version 1 and hands
 * out a DbManager for it through x.getDb. The config is built on the first getDb call and reused
 * after that.
 */
package com.zm.model.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Description: 数据库操作的帮助类
 */
public class DbHelper {
    private static DbHelper mInstance = null;
    private static DbManager.DaoConfig mDaoConfig = null;

    private final String TAG = getClass().getSimpleName();

    public static synchronized DbHelper getInstance(){
        if (mInstance == null) {
            mInstance = new DbHelper();
        }
        return mInstance;
    }

    /**
     * The open listener turns on write-ahead logging each time the database is opened; the upgrade
     * listener is empty, so raising setDbVersion changes no tables.
     */
    private DbManager.DaoConfig initConfig(){
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("model.db") //数据库名字
                .setDbVersion(1) //数据库版本号
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        //开启WAL, 提升写入速度
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        return daoConfig;
    }

    /**
     * DbException is rethrown as an unchecked RuntimeException, so callers get a DbManager without
     * handling a checked exception.
     */
    public DbManager getDb(){
        if (mDaoConfig == null) {
            mDaoConfig = initConfig();
        }
        try {
            return x.getDb(mDaoConfig);
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
    }
}
