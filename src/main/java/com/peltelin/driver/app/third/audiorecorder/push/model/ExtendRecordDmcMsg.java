/*
 * Gson fills these private fields from the message's snake_case JSON keys through
 * `@SerializedName`. The accessors are read-only and there are no setters, so the values come only
 * from deserialisation.
 */
package com.peltelin.driver.app.third.audiorecorder.push.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the "extend recording" DMC (type 991011).
 */
public class ExtendRecordDmcMsg {
    /**
     * This is an `Integer` rather than an `int`, so a missing `scene_type` stays null and must be
     * checked before unboxing.
     */
    @SerializedName("scene_type")
    private Integer sceneType;
    @SerializedName("oid")
    private String oid;
    @SerializedName("base_product_id")
    private int baseProductId;
    /**
     * A missing `end_timestamp` leaves 0 here, as a missing `base_product_id` does for
     * `baseProductId`.
     */
    @SerializedName("end_timestamp")
    private long endTimestampSeconds;

    /** 1: a risk order. */
    public Integer sceneType() {
        return sceneType;
    }

    public String oid() {
        return oid;
    }

    public int baseProductId() {
        return baseProductId;
    }

    /** When recording may end, in seconds since the epoch. */
    public long endTimestampSeconds() {
        return endTimestampSeconds;
    }

    @Override
    public String toString() {
        return "ExtendRecordDmcMsg{sceneType=" + sceneType + ", oid=" + oid + ", baseProductId=" + baseProductId
                + ", endTimestampSeconds=" + endTimestampSeconds + '}';
    }
}
