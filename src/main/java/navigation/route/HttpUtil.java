/*
 * Thin wrappers over NetUtil GET and POST that return the response body bytes, or null when
 * NetUtil returns no response; NetUtil exceptions propagate to callers.
 */
package navigation.route;

import com.didi.hawaii.net.NetUtil;

public class HttpUtil {
    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

    public static byte[] post(String url, byte[] postBuffer) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, postBuffer);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

}
