// Stand-in for the location SDK's current city: unknown (-1, no country) until a caller or a test
// feeds one.
package com.didichuxing.bigdata.dp.locsdk;

public final class CurrentCity {
    private static volatile int cityId = -1;
    private static volatile String country = "";

    private CurrentCity() {
    }

    public static int getCityId() {
        return cityId;
    }

    public static String getCountry() {
        return country;
    }

    public static void set(int id, String countryCode) {
        cityId = id;
        country = countryCode;
    }
}
