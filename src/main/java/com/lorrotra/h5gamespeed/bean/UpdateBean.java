package com.lorrotra.h5gamespeed.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Data part of the update reply. A versionCode above the installed one offers the update.
 */
@Keep
public final class UpdateBean implements Serializable {
    /**
     * There are no setters, so only Gson's reflection fills these. force goes to UpdatePopUp
     * unchanged.
     */
    private String content;
    private boolean force;
    private String url;
    /**
     * A field missing from the reply reads as 0.
     */
    private int versionCode;

    public final String getContent() {
        return this.content;
    }

    public final boolean getForce() {
        return this.force;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }
}
