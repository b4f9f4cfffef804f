/*
 * Callback given a timestamp and a byte array, answering with a boolean.
 */
package navigation;

public interface BytesListener {
    boolean onBytesReceived(long currentTime, byte[] progress);
}
