/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), written for this app.
 * A plain stand-in: a push service can't be had, so the alias and tags are only kept in memory
 * and nothing is sent anywhere. The message constants name the broadcast that the SDK delivers
 * a custom message with.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    static String alias;
    static Set<String> tags = new HashSet<>();
    static int lastSequence;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        lastSequence = sequence;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = tags == null ? new HashSet<String>() : new HashSet<>(tags);
        lastSequence = sequence;
    }
}
