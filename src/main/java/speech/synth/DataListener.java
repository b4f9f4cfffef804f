package speech.synth;

/**
 * Callback that receives output from the engine once registered through setDataListener.
 */
public interface DataListener {

    /**
     * Called when passing data.
     *
     * @param data Data.
     * @param size Data length.
     * @return result code.
     */
    int onData(byte[] data, int size);
}
