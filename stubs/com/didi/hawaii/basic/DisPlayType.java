/*
 * Stand-in for the map SDK's display type (outside code): the annotation that marks a camera status
 * int.
 */
package com.didi.hawaii.basic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DisPlayType {
    private DisPlayType() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }
}
