/*
 * A plain public-field holder. Because it is Serializable it can travel in intent extras and
 * bundles between pages; latitude and longitude are 0 when unset.
 */
package com.sdk.address.address.model.old;

import java.io.Serializable;

/**
 * An address as the address module passes it between pages: its city, names and position.
 */
public class Address implements Serializable {
    public int cityId;
    public String cityName;
    public String displayName;
    public String address;
    public double latitude;
    public double longitude;
    public String uid;
    public String searchId;
    public String srcTag;

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return address;
    }
}
