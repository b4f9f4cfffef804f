/*
 * MVP contract for the verification screen. View shows messages, error dialogs, tips, the channel
 * list and the loading state, and exposes its Fragment, activity and Context. Presenter drives
 * verification, signing, channel choice and phone verification.
 */
package com.kf.universal.auth.feature.verify.contract;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignInfo;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

/**
 * @discription 鉴权相关的MVP接口
 */
public interface VerifyContract {

    interface View {
        void showMessage(String message);

        void showErrorDialog(int errNo, String errMsg);

        void showTip(int errNo, String tip);

        void showChannels(VerifyBean bean);

        /**
         * May return null, so callers must check before using the activity.
         */
        @Nullable FragmentActivity getFragmentActivity();

        Fragment getFragment();

        Context getContext();

        void close();

        void showLoading();

        void hideLoading();
    }

    interface  Presenter {

        void startVerify(VerifyParam verifyParam, VerifyCallback verifyCallback);

        void startSign(final SignInfo signInfo, final int verifyType);

        void verifyChannel(int verifyType, int channelID, String params);

        /**
         * Takes a list position, while setCurrentChannel takes a channel type.
         */
        void selectChannel(int position);

        void setChannelSelected(int sceneType, boolean defVerify);

        void setCurrentChannel(int channelType);

        boolean canVerify();

        void verifyPhone(String phone);
    }
}
