/*
 * Serializable holder with public fields; either info part may be null.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A POI: its base info, its extra info and the search it came from.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    public boolean isDropOffPoi() {
        // Null extend info counts as not a drop-off point, and only the value 1 counts as one, so
        // 2 does not.
        return extend_info != null && extend_info.is_dropoff == 1;
    }
}
