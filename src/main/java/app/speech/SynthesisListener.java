/*
 * Callbacks that deliver synthesized audio chunks, errors and completion, each naming the
 * reporting engine.
 */
package app.speech;

public interface SynthesisListener {

    void onAudioData(SynthesizerBase engine, byte[] data, boolean isLast, int sessionId);

    void onError(SynthesizerBase engine, int errorCode, String message);

    void onDone(SynthesizerBase engine, int sessionId);
}
