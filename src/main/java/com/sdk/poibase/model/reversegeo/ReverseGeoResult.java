/*
 * Plain holder with public fields that, unlike the POI types it carries, is not Serializable;
 * check errno before reading result or list.
 */
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/**
 * The POI server's answer to a reverse geocoding request: the POI at the point, the POIs around
 * it, and where the answer came from. {@code errno} is 0 on success.
 */
public class ReverseGeoResult {
    public int errno;
    public String errmsg;
    public RpcPoi result;
    public List<RpcPoi> list;
    public String data_source;
}
