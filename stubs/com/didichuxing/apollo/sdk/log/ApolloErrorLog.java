/*
 * Stand-in for the remote toggle SDK's error log (outside code): what failed and why.
 */
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {
    private final String eventId;
    private final String errorMessage;

    public ApolloErrorLog(String eventId, String errorMessage) {
        this.eventId = eventId;
        this.errorMessage = errorMessage;
    }

    public String getEventId() {
        return eventId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
