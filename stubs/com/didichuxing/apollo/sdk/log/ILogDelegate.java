/*
 * Stand-in for the remote toggle SDK's log receiver (outside code): the app hands its logs on.
 */
package com.didichuxing.apollo.sdk.log;

public interface ILogDelegate {
    void reportLog(ApolloLog log);

    void reportErrorLog(ApolloErrorLog log);
}
