/*
 * Stand-in for the analytics SDK's UMConfigure, which no package registry serves. It keeps only
 * the members the app calls and sends nothing anywhere: it records the app key it was started with.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        initialized = true;
    }
}
