/*
 * Static facade over SliderVerifyCore: each method forwards its arguments unchanged, so all setup,
 * verification and display work happens in that core class.
 */
package slider.verify;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c40.SliderVerifyCore;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import d40.SliderVerifyCallback;

public class SliderVerifier {

    public static void init(@NonNull Context context){
        SliderVerifyCore.init(context);
    }

    /**
     * Returns nothing; any result must come back through the callback, which may be null.
     */
    public static void verifyAsync(HMSliderVerifyParam sliderVerifyRequest, @Nullable SliderVerifyCallback callback) {
        SliderVerifyCore.verify(sliderVerifyRequest,callback);
    }

    /**
     * 显示校验
     * @param sliderVerifyRequest 请求参数
     */
    public static void show(HMSliderVerifyParam sliderVerifyRequest){
       SliderVerifyCore.show(sliderVerifyRequest);
    }
}
