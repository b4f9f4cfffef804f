/*
 * Maps each long-link message type to the integer the connection reports; receivers compare
 * getValue with the incoming type to pick their channel.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Long-link message types: pushes to the app, on the main channel and on the host app's own.
 */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0100),
    kMsgTypeHhAppPushMessageReq(0x0101);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
