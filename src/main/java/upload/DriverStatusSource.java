/*
 * Supplies the current DriverStatus through a single no-argument getter.
 */
package upload;

import com.didi.map.sdk.proto.driver.DriverStatus;

public interface DriverStatusSource {

    DriverStatus getDriverStatus();
}
