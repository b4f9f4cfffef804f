/*
 * Serializable data read by RpcPoi.isDropOffPoi; the bubble info holds the top and bottom lines
 * and may be null.
 */
package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.io.Serializable;

/**
 * A POI's extra data: whether it is a drop-off point and the bubble shown over it.
 */
public class RpcPoiExtendInfo implements Serializable {
    /** 1 when the POI is a drop-off point. */
    public int is_dropoff;
    public StartBubbleInfo dropOffBubbleInfo;
}
