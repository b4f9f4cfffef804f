/*
 * Wire message with a single string field, built only through its Builder; equality and the cached
 * hash depend on oid alone.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * "Payment done" push: the paid order's id.
 */
public final class DriverMsgPayReq extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    private DriverMsgPayReq(Builder builder) {
        oid = builder.oid;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DriverMsgPayReq)) return false;
        return equals(oid, ((DriverMsgPayReq) other).oid);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = java.util.Objects.hash(oid);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String oid;

        public Builder() {
        }

        public Builder(DriverMsgPayReq message) {
            super(message);
            // Copying from a null message leaves oid null, which gives an empty builder.
            if (message == null) return;
            oid = message.oid;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
