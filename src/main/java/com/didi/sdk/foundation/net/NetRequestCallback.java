/*
 * NetRequestManager calls exactly one of the two methods per request, and always on the main
 * thread.
 */
package com.didi.sdk.foundation.net;

/**
 * Answer of a request sent by {@link NetRequestManager}: the parsed body, or an error response when
 * the request failed or its body could not be read. {@code id} is the request's id.
 */
public interface NetRequestCallback<T> {
    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
