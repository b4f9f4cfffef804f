/*
 * A Gson-mapped, serializable address record whose fields bind to short JSON keys such as "area"
 * and "to_address". It is filled either by deserialization through the no-argument constructor or
 * by copying from an Address. getBestAddress then picks which text to show.
 */
package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAddress implements Serializable {
    @SerializedName("area")
    public int cityId = 0;

    @SerializedName("cityname")
    public String cityName;

    @SerializedName("name")
    public String name;

    @SerializedName("to_name")
    public String displayName;

    @SerializedName("to_address")
    public String address;

    @SerializedName("addr")
    public String addressDetail;

    @SerializedName("lat")
    public double latitude;

    @SerializedName("lng")
    public double longitude;

    public CommonAddress() {}

    /** 取一个最准确的地址 */
    public String getBestAddress() {
        // Fallback order is address, then addressDetail, then displayName. isEmpty treats null and
        // "" alike, so address "" with addressDetail "X" yields "X". The result is null when all
        // three are unset.
        if (!TextUtils.isEmpty(address)) {
            return address;
        }

        if (!TextUtils.isEmpty(addressDetail)) {
            return addressDetail;
        }

        return getDisplayName();
    }


    @SerializedName("uid")
    public String uid;

    @SerializedName("searchid")
    public String searchId;

    @SerializedName("srctag")
    public String srcTag;

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", uid=" + uid +
                ", searchid=" + searchId +
                ", srctag=" + srcTag +
                '}';
    }


    public CommonAddress(Address address) {
        // A null source leaves the defaults: cityId 0, strings null, coordinates 0.0.
        if (address == null)
            return;
        cityId = address.cityId;
        cityName = address.cityName;
        displayName = address.getDisplayName();
        this.address = address.getAddress();
        // Both text fields take the same getAddress() value.
        addressDetail = address.getAddress();
        latitude = address.latitude;
        longitude = address.longitude;
        searchId = address.searchId;
        srcTag = address.srcTag;
        uid = address.uid;
    }

}
