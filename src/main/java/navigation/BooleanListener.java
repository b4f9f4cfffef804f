/*
 * Single-method callback that reports a true or false outcome.
 */
package navigation;

public interface BooleanListener {
    void onResult(boolean success);
}
