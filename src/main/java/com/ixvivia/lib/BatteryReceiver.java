/*
 * Keeps the latest battery level and scale in static fields, which a receiver for battery-change
 * broadcasts updates. Until Register has run and a broadcast has arrived, the getters return the
 * zero defaults. Callers divide level by scale to get a fraction, so level 45 with scale 100 is 45
 * percent.
 */
package com.ixvivia.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Single shared instance, so UnRegister can unregister the same object that Register
     * registered.
     */
    static BatteryReceiver gReceiver;
    static int gLevel;
    static int gScale;
    static String TAG = "BatteryReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // If the extras are missing, level falls back to 0 and scale to 100.
            BatteryReceiver.gLevel = intent.getIntExtra("level", 0);
            BatteryReceiver.gScale = intent.getIntExtra("scale", 100);
            Log.d(TAG,"gLevel:"+gLevel + " gScale:"+gScale);
        }
    }

    /**
     * 获得电池电量
     */
    public static int GetLevel() {
        return BatteryReceiver.gLevel;
    }

    public static int GetScale() {
        return gScale;
    }

    public static void Register(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (null == gReceiver) {
            gReceiver = new BatteryReceiver();
        }
        context.registerReceiver(gReceiver, intentFilter);
    }

    public static void UnRegister(Context context) {
        if (null != gReceiver) {
            context.unregisterReceiver(gReceiver);
        }
        gReceiver = null;
    }
}
