/*
 * Contract for one login method that reports its outcome through a LoginCallback.
 */
package login;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * 使用户拥有不同登录方式的能力
 */
@Keep
public interface LoginProvider {

    void login(Context context, LoginCallback callback);

}
