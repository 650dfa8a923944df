/*
 * Holds an OkHttp request and its response in two final fields so both can be passed as one value.
 */
package net.bririzo;

import okhttp3.Request;
import okhttp3.Response;

public final class CallPair {
    public final Request request;
    public final Response response;

    public CallPair(Request request, Response response) {
        this.request = request;
        this.response = response;
    }
}
