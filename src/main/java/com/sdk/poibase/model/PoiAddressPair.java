/*
 * Wraps one RpcPoi; the empty constructor leaves it null, so isValid is false until a POI is set.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A start or end point of a trip as the address pages receive it.
 */
public class PoiAddressPair implements Serializable {
    public RpcPoi rpcPoi;

    public PoiAddressPair() {
    }

    public PoiAddressPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    /** True when the point has base info with coordinates. */
    public boolean isValid() {
        // For example, lat 0 with lng 0 is invalid, while lat 0 with lng 116.4 passes.
        return rpcPoi != null && rpcPoi.base_info != null
                && (rpcPoi.base_info.lat != 0 || rpcPoi.base_info.lng != 0);
    }
}
