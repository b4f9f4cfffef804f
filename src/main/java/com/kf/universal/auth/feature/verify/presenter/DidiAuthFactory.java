/*
 * Static factory that returns a new VerifyApiImpl as the IVerifyApi on every call.
 */
package com.kf.universal.auth.feature.verify.presenter;

import android.content.Context;

import com.kf.universal.auth.api.verify.IVerifyApi;
import com.kf.universal.auth.api.verify.VerifyApiImpl;

public class DidiAuthFactory {

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private DidiAuthFactory() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    /**
     * 创建鉴权实现实例
     */
    public static IVerifyApi createVerifyApi(Context context) {
        return new VerifyApiImpl(context);
    }

}
