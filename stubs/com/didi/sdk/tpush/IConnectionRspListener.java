// Stand-in for the long-link push SDK: callback of the connection state (see TPushManager).
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onConnectionRsp(boolean connected);
}
