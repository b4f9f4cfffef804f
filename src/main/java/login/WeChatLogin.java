/*
 * Requests WeChat authorization and reports the returned code as JSON. login first registers a
 * listener with WxEntryRegistry and then builds a SendAuth request and sends it through an IWXAPI.
 * When the response later reaches the listener, the listener builds {"code": ...}, passes it to
 * the callback and finishes the activity that delivered the response.
 */
package login;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import annotations.ProviderListener;
import wxapi.WxEntryListener;
import wxapi.WxEntryRegistry;

@ProviderListener
public class WeChatLogin implements LoginProvider{

    @Override
    public void login(final Context context, final LoginCallback callback) {
        // 注册回调
        WxEntryRegistry.register(new WxEntryListener() {
            // This field lives on the listener object, so it keeps its initial value unless an OK
            // auth response replaces it.
            public String code = "";

            @Override
            public void onResp(BaseResp resp, Activity activity) {
                // Only a SendAuth response with ERR_OK supplies a code. Other response types and
                // error codes leave code unchanged, but the callback below still fires.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        code = ((SendAuth.Resp) resp).code;
                    }
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("code", code);
                    // With a null callback the result is dropped, but the activity is still
                    // finished.
                    if (callback != null) {
                        callback.onResult(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when building the JSON throws, so the delivering activity is always
                // closed.
                activity.finish();
            }

            // Incoming requests are ignored; only responses matter for login.
            @Override
            public void onReq(BaseReq req, Activity activity) {

            }
        });
        // 发起请求
        SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户信息
        req.scope = "snsapi_userinfo";
        req.state = "app.login";
        // The same app id string both creates the API object and registers the app, and
        // registration comes before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }
}
