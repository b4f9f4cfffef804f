/*
 * Gives synthesizers a shared base that stores the config, listener, context and a map of streams
 * keyed by task id. Most control and engine methods are implemented as no-ops or fixed returns.
 * startSynthesis drops role and uid and forwards the rest to startWithText.
 */
package app.speech;

import android.content.Context;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.StreamConfig;

public abstract class SynthesizerBase implements SynthesizerControl, SynthesizerEngine {

    public static boolean enabled = true;
    public StreamConfig config;
    public SynthesisListener listener;
    public int taskCounter;
    public boolean stopped;
    public SparseArray<SynthesisStream> streams;
    public Context context;
    public boolean autoPlay = false;

    public SynthesizerBase(Context context, StreamConfig streamConfig) {
        // reset runs first so that streams exists before any method locks on it; on this first
        // call it creates the map.
        reset();
        this.context = context;
        this.config = streamConfig;
    }

    @Override
    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }

    @Override
    public int getModelStatus(String version) {
        return 0;
    }

    @Override
    public void startSynthesis(String text, boolean append, String sessionId, String role, String uid) {
        startWithText(text, append, sessionId);
    }

    @Override
    public void writeAudio(byte[] audioData) {
    }

    @Override
    public int getState(boolean includeStream) {
        return 0;
    }

    @Override
    public void pause() {
    }

    @Override
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public SynthesizerEngine getEngine() {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean hasStream() {
        // Looks up the key one past taskCounter, so with taskCounter 0 it reports whether stream 1
        // has been registered.
        synchronized (streams) {
            return streams.get(taskCounter + 1) != null;
        }
    }

    @Override
    public void reset() {
        // Clearing keeps the same map object, so code synchronized on streams still locks a single
        // monitor.
        taskCounter = 0;
        stopped = false;
        if (streams == null) {
            streams = new SparseArray<>();
        } else {
            synchronized (streams) {
                streams.clear();
            }
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
