/*
 * Initializes the UMConfigure SDK when the process starts, calling preInit and then init with the
 * same app key and channel string, before any activity is created.
 */
package com.lorrotra.h5gamespeed;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import config.RunState;

public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Touches the config object so it is initialized early.
        RunState instance = RunState.INSTANCE;
        UMConfigure.preInit(MyApplication.this,
                "YOUR_UMENG_APPKEY",
                "?from=speed");
        UMConfigure.init(MyApplication.this, "YOUR_UMENG_APPKEY",
                "?from=speed", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
