/*
 * Tests OnlineStatusCheck.checkAllowed against the shared OnlineStateBusinessService singleton and
 * the "driver_state" preferences, and checks that goOnline consults the check. The service is
 * process-wide, so reset() turns its online and blocked flags off after each test.
 */
package emergency

import android.content.Context
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnlineStatusCheckTest {
    private val service = OnlineStateBusinessService.getInstance()
    private val state = RuntimeEnvironment.getApplication().getSharedPreferences("driver_state", Context.MODE_PRIVATE)

    @After
    fun reset() {
        service.setOnline(false)
        service.setBlocked(false)
    }

    @Test
    fun allowsEmergencySceneAndWorkingDriverElseOnlyWhenNothingBlocks() {
        val check = OnlineStatusCheck()
        // With nothing blocked and no preference set, true is allowed outright.
        assertTrue(check.checkAllowed(true))

        // While blocked, false passes only once the driver is online, and true is refused until
        // the blocked flag is cleared.
        service.setBlocked(true)
        assertFalse(check.checkAllowed(false))
        service.setOnline(true)
        assertTrue(check.checkAllowed(false))
        assertFalse(check.checkAllowed(true))

        service.setBlocked(false)
        // With the service unblocked, the online_blocked preference alone refuses true, and
        // setting emergency_scene as well allows it again.
        state.edit().putBoolean("online_blocked", true).commit()
        assertFalse(check.checkAllowed(true))

        state.edit().putBoolean("emergency_scene", true).commit()
        assertTrue(check.checkAllowed(true))
    }

    @Test
    fun goingOnlineAsksTheCheckTheStartRegistered() {
        // goOnline leaves the driver offline while the service is blocked and goes online once it
        // is not.
        service.setBlocked(true)
        service.goOnline()
        assertFalse(service.isOnline())

        service.setBlocked(false)
        service.goOnline()
        assertTrue(service.isOnline())
    }
}
