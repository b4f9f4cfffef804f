// Stand-in for the long-link push SDK's log: keeps the level, below which nothing is logged.
package com.didi.sdk.push;

public final class PushLog {
    private static volatile int level = 8;

    private PushLog() {
    }

    public static void setLevel(int value) {
        level = value;
    }

    public static int getLevel() {
        return level;
    }
}
