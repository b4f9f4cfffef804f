/*
 * Serializable record with public fields; type uses the same codes, home 3 and company 4, as
 * AddressParam.addressType.
 */
package com.sdk.poibase.model.common;

import java.io.Serializable;

/**
 * A saved common address (home is type 3, company type 4).
 */
public class RpcCommonPoi implements Serializable {
    public String poiId;
    public String displayName;
    public String address;
    public double latitude;
    public double longitude;
    public int type;
}
