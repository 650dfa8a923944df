/*
 * Generic response envelope in which status and info describe the reply and data carries the
 * payload. Gson can fill data only when given a parameterized type, such as the one MainActivity
 * builds.
 */
package com.lorrotra.h5gamespeed.bean;

import androidx.annotation.Keep;

@Keep
public final class Result<T> {
    private T data;
    private String info;
    private int status;

    public final T getData() {
        return this.data;
    }

    public final String getInfo() {
        return this.info;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setInfo(String str) {
        this.info = str;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
