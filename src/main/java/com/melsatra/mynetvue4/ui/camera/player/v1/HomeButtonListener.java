/*
 * Reports Home key presses and long presses by listening for the system-dialogs-closed broadcast
 * and reading its "reason" extra. start registers the inner receiver on the stored context, and
 * stop unregisters it, so each stop must follow a start. The receiver forwards each broadcast to
 * receive, which turns the reason into the matching listener callback.
 */
package com.melsatra.mynetvue4.ui.camera.player.v1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeButtonListener {

    public interface OnHomeBtnPressListener {
        void onHomeBtnPress();
        void onHomeBtnLongPress();
    }

    /**
     * A "recentapps" reason counts as a long press and "homekey" as a press; any other reason is
     * ignored.
     */
    private static final String HOME_LONG_PRESS = "recentapps";
    private static final String HOME_PRESS = "homekey";

    private Context mContext = null;
    private IntentFilter mHomeBtnIntentFilter = null;
    private OnHomeBtnPressListener mOnHomeBtnPressListener = null;
    private HomeBtnReceiver mHomeBtnReceiver = null;

    public HomeButtonListener(Context context, OnHomeBtnPressListener listener) {
        mContext = context;
        mHomeBtnReceiver = new HomeBtnReceiver();
        mHomeBtnIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mOnHomeBtnPressListener = listener;
    }

    public void start() {
        mContext.registerReceiver(mHomeBtnReceiver, mHomeBtnIntentFilter);
    }

    public void stop() {
        // Android's unregisterReceiver throws an IllegalArgumentException if the receiver is not
        // currently registered, for example on a second stop.
        mContext.unregisterReceiver(mHomeBtnReceiver);
    }

    private void receive(Context context, Intent intent) {
        String action = intent.getAction();
        if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            // A broadcast without a reason, or a listener that is null, produces no callback.
            if (reason != null && mOnHomeBtnPressListener != null) {
                if (HOME_PRESS.equals(reason)) {
                    mOnHomeBtnPressListener.onHomeBtnPress();
                } else if (HOME_LONG_PRESS.equals(reason)) {
                    mOnHomeBtnPressListener.onHomeBtnLongPress();
                }
            }
        }
    }

    class HomeBtnReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                receive(context, intent);
            }
        }
}
