/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), written for this app.
 * A plain stand-in: a push service can't be had, so the alias and tags are only kept in memory
 * and nothing is sent anywhere.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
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
