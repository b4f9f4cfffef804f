// Stand-in for the long-link push SDK's connection (a server). Nothing leaves this machine: the link
// is a state kept here, sent messages are kept in memory, and a message that a test delivers goes to
// PushRecvDataManager while the link is up and not paused.
package com.didi.sdk.tpush.contrl;

import com.didi.sdk.dpush.PushRecvDataManager;
import com.didi.sdk.tpush.IConnectionRspListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TPushManager {
    private static final TPushManager INSTANCE = new TPushManager();

    private final CopyOnWriteArrayList<IConnectionRspListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Sent> sent = new CopyOnWriteArrayList<>();
    private long lastId;
    private volatile boolean connected;
    private volatile boolean paused;

    private TPushManager() {
    }

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public void start() {
        setConnected(true);
    }

    public void stop() {
        paused = false;
        setConnected(false);
    }

    public void disconnect() {
        setConnected(false);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Keeps the message and writes its id, low byte first, into the first 8 bytes of {@code idOut}.
     */
    public void send(int msgType, byte[] data, byte[] idOut) {
        long id;
        synchronized (this) {
            id = ++lastId;
        }
        for (int i = 0; i < 8 && i < idOut.length; i++) {
            idOut[i] = (byte) (id >>> (8 * i));
        }
        sent.add(new Sent(msgType, data, id));
    }

    public void addConnectionRspListener(IConnectionRspListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeConnectionRspListener(IConnectionRspListener listener) {
        listeners.remove(listener);
    }

    /** The messages sent so far, oldest first. */
    public List<Sent> getSentMessages() {
        return new ArrayList<>(sent);
    }

    /**
     * The server side: a message of the long-link type {@code msgType} for this device. Returns
     * whether it was handed on (the link is up and not paused).
     */
    public boolean deliver(int msgType, byte[] data) {
        if (!connected || paused) {
            return false;
        }
        PushRecvDataManager.getInstance().dispatch(msgType, data);
        return true;
    }

    private void setConnected(boolean value) {
        if (connected == value) {
            return;
        }
        connected = value;
        for (IConnectionRspListener listener : listeners) {
            listener.onConnectionRsp(value);
        }
    }

    public static final class Sent {
        public final int msgType;
        public final byte[] data;
        public final long id;

        Sent(int msgType, byte[] data, long id) {
            this.msgType = msgType;
            this.data = data;
            this.id = id;
        }
    }
}
