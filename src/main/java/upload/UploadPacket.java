/*
 * Pairs a byte payload with an integer dispatcherNum in a plain mutable holder.
 */
package upload;

public class UploadPacket {
    public int dispatcherNum;
    public byte[] data;
}
