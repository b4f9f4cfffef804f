/*
 * Carries NavInfo, an immutable navigation target whose fields are set once in the constructor.
 */
package com.didi.sdk.business.api;

/**
 * The map service of the business modules; {@link NavInfo} is a navigation target handed to it.
 */
public interface MapServiceProvider {

    /** Where to navigate: a point and its address. */
    final class NavInfo {
        /**
         * No range check is done on lat or lng; they are stored as given.
         */
        public final double lat;
        public final double lng;
        public final String address;

        public NavInfo(double lat, double lng, String address) {
            this.lat = lat;
            this.lng = lng;
            this.address = address;
        }
    }
}
