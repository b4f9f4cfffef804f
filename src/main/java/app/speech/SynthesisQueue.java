/*
 * Turns a text request into numbered audio chunks and queues them for playback in order. speakText
 * resets state, creates or restarts the synthesis task and starts it. Each chunk given to
 * onAudioChunk reports progress, updates the highest index seen and is stored under its index,
 * with a negative index marking the last chunk and setting stopped. next hands chunks out in index
 * order by advancing taskCounter, and isReady turns true once stopped and every stored contiguous
 * chunk has been taken.
 */
package app.speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.FileOutputStream;
import java.util.Set;
import java.util.TreeSet;

import engine.SynthesisTask;

public class SynthesisQueue extends SynthesisBase {
    public Handler handler;
    /**
     * Highest chunk index seen in the current utterance; reset sets it back to 0.
     */
    public int maxIndex;
    public SynthesisTask synthTask;
    public String utteranceId;
    public static FileOutputStream dumpStream;

    public SynthesisQueue(Context context, SynthesizerConfig config) {
        super(context, config);
    }

    private void addStream(SynthesisStream stream) {
        // The third argument flags the final chunk, which arrives with a negative index.
        listener.notifyAudio(this, stream.audioData, stream.index < 0, 0);
        synchronized (this.streams) {
            // Chunks are keyed by the absolute index, so the final chunk fills its own numbered
            // slot. Only a placeholder is stored when streams are not kept
            this.streams.put(Math.abs(stream.index), keepStreams ? stream : null);
        }
        // updateIndex has already run, so the final chunk finds stopped set and sends no message.
        if (!(keepStreams || this.stopped)) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void cancel() {
        if (synthTask != null) {
            synthTask.stop();
        }
    }

    /**
     * One task is reused across utterances: the first call builds it with this queue and the
     * listener, and later calls restart it.
     */
    public final void ensureTask() {
        if (synthTask == null) {
            synthTask = new SynthesisTask(context, config, this, this.listener);
        } else {
            synthTask.restart();
        }
    }

    @SuppressLint({"NewApi"})
    public void onAudioChunk(SynthesisStream stream) {
        SpeechLogger.logI("get audio data length: " + stream.audioData.length);
        int progress = stream.progress;
        SpeechLogger.logV("new_progress_callback: " + progress);
        listener.notifyProgress(this, progress);
        // This must come before addStream so that a final chunk sets stopped before addStream
        // decides whether to message the handler.
        updateIndex(stream);
        addStream(stream);
    }

    @Override
    public void finishSession(int result) {
    }

    @Override
    public int getMaxIndex() {
        return 0;
    }

    public void setUtteranceId(String id) {
        this.utteranceId = id;
    }

    @Override
    public void startWithText(String text, boolean append, String sessionId) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getUtteranceId() {
        return this.utteranceId;
    }

    public void speakText(String text) {
        reset();
        ensureTask();
        synthTask.setText(text);
        synthTask.start();
    }

    @Override
    public void speak(String text, String voiceName) {
        speakText(text);
    }

    @Override
    public boolean isReady() {
        // Example: stored keys 1, 2 and 3 give a first missing index of 4, so the queue is ready
        // once stopped and taskCounter is 3.
        return this.stopped && this.taskCounter == findFirstMissingIndex(null) - 1;
    }

    @Override
    public SynthesisStream next() {
        synchronized (this.streams) {
            if (hasStream()) {
                // taskCounter holds the last index returned, so the next read takes the index
                // after it.
                SynthesisStream stream = (SynthesisStream) this.streams.get(this.taskCounter + 1);
                this.taskCounter++;
                if (!(hasStream() || this.stopped)) {
                    this.handler.sendEmptyMessage(1);
                }
                return stream;
            }
            return null;
        }
    }

    // Returns the first index, counting from 1, that is neither in the given set nor among the stored streams
    public int findFirstMissingIndex(Set<Integer> set) {
        int i = 1;
        Set<Integer> treeSet = new TreeSet<>();
        if (set != null) {
            treeSet.addAll(set);
        }
        synchronized (this.streams) {
            for (int index = 0; index < this.streams.size(); index++) {
                treeSet.add(this.streams.keyAt(index));
            }
        }
        // Walks the keys in ascending order: keys 1, 2, 4 return 3, and keys 1, 2, 3 return 4. A
        // key of 0 returns 1 at once.
        for (Integer key : treeSet) {
            if (i != key.intValue()) {
                return i;
            }
            i++;
        }
        return i;
    }

    public final void updateIndex(SynthesisStream synthesisStream) {
        if (synthesisStream.index < 0) {
            // A final chunk with index -5 sets maxIndex to 5, marks the utterance stopped and
            // reports status 0 to the listener.
            this.maxIndex = -synthesisStream.index;
            this.stopped = true;
            this.listener.notifyStatus(this, 0, "");
        } else if (synthesisStream.index > this.maxIndex) {
            this.maxIndex = synthesisStream.index;
        }
    }

    @Override
    public void reset() {
        this.maxIndex = 0;
        super.reset();
    }
}
