/*
 * Checks that JobRunnable and InvokeRunnable run the lambda or Runnable they wrap, and that
 * JobCallable returns its work's value, including null.
 */
package executor.task

import com.didiglobal.teemo.InvokeRunnable
import java.util.concurrent.Callable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TaskWrappersTest {
    @Test
    fun wrappersRunTheirLambdaOrTask() {
        // Each wrapper appends to one string, so the final text shows each ran exactly once and in
        // call order.
        var ran = ""
        JobRunnable { ran += "job;" }.run()
        JobRunnable(Runnable { ran += "task;" }).run()
        InvokeRunnable { ran += "invoke;" }.run()
        assertEquals("job;task;invoke;", ran)
        assertEquals(3, JobCallable { 3 }.call())
        assertEquals("v", JobCallable(Callable { "v" }).call())
    }

    @Test
    fun callableReturnsNullFromItsWork() {
        assertNull(JobCallable<String?> { null }.call())
    }
}
