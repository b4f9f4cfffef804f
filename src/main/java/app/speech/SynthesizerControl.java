/*
 * Declares the control calls a synthesizer offers: starting or appending text under a session,
 * finishing or canceling, config updates, listener and playback flags, and state queries.
 */
package app.speech;

public interface SynthesizerControl {

    void startWithText(String text, boolean append, String sessionId);

    void startSynthesis(String text, boolean append, String sessionId, String role, String uid);

    void finishSession(int sessionId);

    void cancel();

    void updateConfig(String key, String value);

    void setListener(SynthesisListener listener);

    void setStopped(boolean stopped);

    void pause();

    SynthesizerEngine getEngine();

    int getState(boolean includeStream);

    int getModelStatus(String text);

    int getStatus();

    void setAutoPlay(boolean autoPlay);
}
