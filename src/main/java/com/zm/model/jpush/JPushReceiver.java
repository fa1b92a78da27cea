/*
 * Turns a JPush custom-message broadcast into a local broadcast with MainActivity's action,
 * copying the title, message and extras under MainActivity's keys. LocalBroadcastManager keeps the
 * relayed intent inside this process.
 */
package com.zm.model.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zm.model.ui.MainActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收极光推送的自定义消息，转发给 MainActivity 显示
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions that reach this receiver are dropped, and a missing extra is passed on as
        // null.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MainActivity.KEY_TITLE, intent.getStringExtra(JPushInterface.EXTRA_TITLE));
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra(MainActivity.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
