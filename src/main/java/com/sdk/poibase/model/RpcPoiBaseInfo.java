/*
 * Serializable data with public fields; lat and lng default to 0, and PoiAddressPair treats both
 * being 0 as no coordinates.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * The base of a POI as the POI server sends it: id, names, address and coordinates.
 */
public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public double lat;
    public double lng;
    public String coordinate_type;
}
