package com.lorrotra.h5gamespeed.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One game from the startup reply: the name shown in the chooser and the page it opens.
 */
@Keep
public final class GameInfoBean implements Serializable {
    private String name;
    private String url;

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
