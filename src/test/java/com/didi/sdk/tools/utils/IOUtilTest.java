/*
 * Checks that closeQuietly swallows an IOException thrown by close and returns the same receiver,
 * and that it returns null for a null argument.
 */
package com.didi.sdk.tools.utils;

import static org.junit.Assert.*;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class IOUtilTest {
    @Test
    public void closeQuietlySwallowsAndReturnsReceiver() {
        Closeable failing = () -> { throw new IOException("close"); };
        assertSame(failing, IOUtilKt.closeQuietly(failing));
        assertNull(IOUtilKt.closeQuietly(null));
    }
}
