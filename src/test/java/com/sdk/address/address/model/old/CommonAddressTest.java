/*
 * Checks that a CommonAddress copies city and coordinates from an old Address and picks a best
 * display address, preferring the street address over the display name. A null source leaves the
 * fields at their defaults.
 */
package com.sdk.address.address.model.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommonAddressTest {

    @Test
    public void copiesTheAddressAndPicksTheBestName() {
        Address address = new Address();
        address.cityId = 17;
        address.cityName = "Porto";
        address.displayName = "Campanha station";
        address.latitude = 41.14;
        address.longitude = -8.58;

        CommonAddress common = new CommonAddress(address);
        assertEquals(17, common.cityId);
        assertEquals("Porto", common.cityName);
        assertEquals(41.14, common.latitude, 0);
        // With no street address the display name is the best one.
        assertEquals("Campanha station", common.getBestAddress());

        // A new CommonAddress is built after the street address is set. With a street address
        // present, it wins over the display name.
        address.address = "Rua da Estacao 1";
        assertEquals("Rua da Estacao 1", new CommonAddress(address).getBestAddress());

        // With a null source, cityId stays 0 and there is no best address.
        CommonAddress empty = new CommonAddress(null);
        assertEquals(0, empty.cityId);
        assertNull(empty.getBestAddress());
    }
}
