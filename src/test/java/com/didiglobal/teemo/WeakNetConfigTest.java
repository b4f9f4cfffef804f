/*
 * Checks that the WeakNetConfig getters return a fixed floor when a smaller value was set, and
 * return values set above the floor unchanged.
 */
package com.didiglobal.teemo;

import static org.junit.Assert.*;

import org.junit.Test;

public class WeakNetConfigTest {
    @Test
    public void readsAreClampedToTheirFloor() {
        WeakNetConfig config = new WeakNetConfig();
        assertEquals(7000, config.getFailedRequestRTT());
        assertEquals(524288, config.getHttpRttEffectiveBodySize());
        config.setFailedRequestRTT(200);
        config.setHttpRttThreshold(10);
        config.setUpdateRttCount(1);
        config.setHttpRttEffectiveBodySize(1);
        // Each getter raises a small setting to its floor: 200 becomes 1000, 10 becomes 100, 1
        // becomes 5, and the body size 1 becomes 1024.
        assertEquals(1000, config.getFailedRequestRTT());
        assertEquals(100, config.getHttpRttThreshold());
        assertEquals(5, config.getUpdateRttCount());
        assertEquals(1024, config.getHttpRttEffectiveBodySize());
        config.setUpdateInterval(2500);
        // The interval set to 2500 comes back unchanged.
        assertEquals(2500, config.getUpdateInterval());
    }
}
