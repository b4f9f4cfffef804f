// Stand-in for the long-link push SDK: a receiver of the messages that the link delivers.
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {
    /** Called with every delivered message; the receiver picks the types it handles. */
    public abstract void onReceive(int msgType, byte[] data);
}
