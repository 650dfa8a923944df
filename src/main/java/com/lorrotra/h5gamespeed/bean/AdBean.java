/*
 * Plain data holder for one ad entry, filled from the server JSON. @Keep stops code shrinking from
 * renaming the fields, whose names must match the JSON keys for Gson. Serializable lets it travel
 * in an Intent or Bundle.
 */
package com.lorrotra.h5gamespeed.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class AdBean implements Serializable {
    private String btn;
    /**
     * An int in the JSON, unlike the string fields; a missing key leaves it at the int default.
     */
    private int close;
    private String content;
    private String key;
    private String title;
    private String url;

    public final String getBtn() {
        return this.btn;
    }

    public final int getClose() {
        return this.close;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setBtn(String str) {
        this.btn = str;
    }

    public final void setClose(int close) {
        this.close = close;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setKey(String str) {
        this.key = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
