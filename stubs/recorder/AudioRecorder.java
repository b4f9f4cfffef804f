// Stand-in for the device's in-trip audio recorder: records nothing, keeps for each order the
// seconds that its recording was last asked to run on.
package recorder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AudioRecorder {
    private static final Map<String, Long> EXTENSIONS = new ConcurrentHashMap<>();

    private AudioRecorder() {
    }

    public static void extend(String oid, long seconds) {
        EXTENSIONS.put(oid, seconds);
    }

    /** Seconds the order's recording was last asked to run on; 0 when none. */
    public static long getExtension(String oid) {
        Long seconds = EXTENSIONS.get(oid);
        return seconds == null ? 0 : seconds;
    }
}
