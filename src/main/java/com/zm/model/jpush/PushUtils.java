/*
 * Static helpers for push: a check of the notification permission, and registration of the JPush
 * alias and tags. Registration uses the application context, so callers need not pass one.
 */
package com.zm.model.jpush;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.zm.model.application.ZmApplication;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送相关：通知权限检查、设置别名与标签
 */
public class PushUtils {

    /**
     * Sequence numbers handed to JPush with each call, which it returns with that call's result,
     * so alias and tag results can be told apart.
     */
    private static final int SEQUENCE_ALIAS = 1;
    private static final int SEQUENCE_TAGS = 2;

    /**
     * 通知栏权限是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 已登录用户以 token 作为别名
     */
    public static void setTagAndAlias(String token) {
        Context context = ZmApplication.getAppContext();
        JPushInterface.setAlias(context, SEQUENCE_ALIAS, token);
        Set<String> tags = new HashSet<>();
        // setTags replaces the device's tag set with this single tag, so every device that runs
        // this carries the same tag.
        tags.add("model");
        JPushInterface.setTags(context, SEQUENCE_TAGS, tags);
    }
}
