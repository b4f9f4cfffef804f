/*
 * Checks the main-looper posting helpers, which identify pending work by the function instance
 * passed in. Posting the same function again replaces its earlier post, and cancelFunction removes
 * it before it runs.
 */
package com.didi.sdk.tools.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulersTest {

    @Test
    public void postedFunctionsCanBeReplacedAndCancelled() {
        AtomicInteger runs = new AtomicInteger();
        Function0<Unit> task = () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        };

        SchedulersKt.postFunctionDelayedAndRemovePrevious(task, 100L);
        // The second post replaces the first, so after 100 ms the task has run once, not twice.
        SchedulersKt.postFunctionDelayedAndRemovePrevious(task, 100L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs.get());

        SchedulersKt.postFunctionDelayed(task, 100L);
        // Cancelling before the delay ends leaves the count at 1.
        SchedulersKt.cancelFunction(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs.get());
    }
}
