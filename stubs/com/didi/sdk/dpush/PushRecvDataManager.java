// Stand-in for the long-link push SDK: hands each delivered message to the registered receivers.
package com.didi.sdk.dpush;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PushRecvDataManager {
    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();
    private final CopyOnWriteArrayList<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();

    private PushRecvDataManager() {
    }

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AbsPushRcvDataListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(int msgType, byte[] data) {
        for (AbsPushRcvDataListener listener : listeners) {
            listener.onReceive(msgType, data);
        }
    }
}
