/*
 * Turns an exception into a stack-trace string, logs and reports it under one tag, then rethrows
 * wrapped when the switch is on.
 */
package image.util;

import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

import e2.Exported;
import e2.Module;
import g4.ReportSink;

@Module
public class CrashLogger {
    @Exported
    public static final String OMEGA_CRASH = "hawaii_crash";

    public static void reportCrash(Exception e) {
        // A null argument is replaced by a fresh Exception, so a trace string is still produced.
        String errorString = Log.getStackTraceString(e != null ? e : new Exception());
        HWLog.error(OMEGA_CRASH, errorString);
        ReportSink.report(OMEGA_CRASH, errorString);
        if (ApolloHawaii.isHawaiiLogCrashOpen()) {
            throw new RuntimeException(e);
        }
    }

}
