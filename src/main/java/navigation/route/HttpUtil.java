package navigation.route;

import com.didi.hawaii.net.NetUtil;

public class HttpUtil {
    /**
     * Returns null when NetUtil gives no response; failures propagate as exceptions, as the
     * signature declares.
     */
    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse netRnsponse = NetUtil.doGet(url);
        if (netRnsponse == null) {
            return null;
        }
        return netRnsponse.bytResponse;
    }

    /**
     * Same null rule as get.
     */
    public static byte[] post(String url, byte[] postBuffer) throws Exception {
        NetUtil.NetResponse netRnsponse = NetUtil.doPost(url, postBuffer);
        if (netRnsponse == null) {
            return null;
        }
        return netRnsponse.bytResponse;
    }

}
