/*
 * Declares the lower-level audio engine: feeding audio, readiness, stream access, release and
 * reset.
 */
package app.speech;

public interface SynthesizerEngine {

    void writeAudio(byte[] audioData);

    void setStopped(boolean stopped);

    boolean isReady();

    boolean hasStream();

    SynthesisStream getStream();

    void release();

    void reset();
}
