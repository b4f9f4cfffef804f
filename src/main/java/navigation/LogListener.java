/*
 * Log callback taking one of three priority constants, 1 to 3.
 */
package navigation;

public interface LogListener {
    int KEY_PRIORITY = 1;
    int DEBUG_PRIORITY = 2;
    int TEST_PRIORITY = 3;

    void onLog(int priority, String log);
}
