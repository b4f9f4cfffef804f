/*
 * Immutable Wire message with an int32 id and a string body, created only through Builder; both
 * fields take part in equals and in the lazily cached hash.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Unified push: the message type id and its body (JSON).
 */
public final class UnifyReq extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String data;

    private UnifyReq(Builder builder) {
        id = builder.id;
        data = builder.data;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UnifyReq)) return false;
        // Two messages are equal only when both id and data match, so the same id with a different
        // body counts as a different message.
        return equals(id, ((UnifyReq) other).id) && equals(data, ((UnifyReq) other).data);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not computed yet, so a hash that happens to be 0 is
        // recomputed each time.
        int result = hashCode;
        if (result == 0) {
            // Objects.hash over two nulls gives 31 * 31 = 961, so even an empty message stores a
            // nonzero hash.
            result = java.util.Objects.hash(id, data);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String data;

        public Builder() {
        }

        public Builder(UnifyReq message) {
            super(message);
            // Copying from a null message keeps both fields null.
            if (message == null) return;
            id = message.id;
            data = message.data;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
