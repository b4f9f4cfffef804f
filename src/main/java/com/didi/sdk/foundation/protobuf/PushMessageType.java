/*
 * Gives each push message kind the integer stored in an envelope's type field, which listeners
 * compare through getValue to select their messages.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Kinds of push message carried in an app push (the envelope's type).
 */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeUnifyReq(1),
    kPushMessageTypeDriverMsgPayReq(2);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
