/*
 * Tests UploadLoopEngine's loop thread. It runs the task each interval, and a second startThread
 * keeps the running thread. stopLoop ends the thread, clears loopThread and sets the stopped flag
 * until resetFlags. A paused loop skips the task until unpaused and woken, and terminate unpauses
 * and runs the task at once even with a one-minute interval.
 */
package upload;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadLoopEngineTest {
    private final AtomicInteger runs = new AtomicInteger();
    /**
     * volatile because one test swaps in a one-count latch while the engine's task reads this
     * field on the loop thread.
     */
    private volatile CountDownLatch latch = new CountDownLatch(3);
    private final UploadLoopEngine engine = new UploadLoopEngine(() -> {
        runs.incrementAndGet();
        latch.countDown();
    });

    @After
    public void stop() {
        engine.stopLoop();
    }

    @Test
    public void runsTaskEachIntervalUntilStopped() throws Exception {
        engine.setIntervalMs(5);
        engine.startThread();
        UploadLoopEngine.LoopThread thread = engine.loopThread;
        engine.startThread();
        assertSame(thread, engine.loopThread);
        assertTrue(latch.await(5, TimeUnit.SECONDS));

        engine.stopLoop();
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(engine.isStopped());
        assertNull(engine.loopThread);
        engine.resetFlags();
        assertFalse(engine.isStopped());
    }

    @Test
    public void pausedLoopSkipsTask() throws Exception {
        engine.setIntervalMs(5);
        engine.setPaused(true);
        engine.startThread();
        // 100 ms covers about twenty 5 ms intervals, enough for the task to have run had the pause
        // not held it back.
        Thread.sleep(100);
        assertEquals(0, runs.get());
        engine.setPaused(false);
        engine.wakeLoop();
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void terminateUnpausesAndStartsLoop() throws Exception {
        latch = new CountDownLatch(1);
        engine.setIntervalMs(60000);
        engine.setPaused(true);
        // With a one-minute interval, the latch can only count down within five seconds if
        // terminate runs the task without waiting for the interval.
        engine.terminate();
        assertTrue(engine.isTerminated());
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        engine.stopLoop();
        assertFalse(engine.isTerminated());
    }
}
