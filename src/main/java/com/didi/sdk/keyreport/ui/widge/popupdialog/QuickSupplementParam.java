/*
 * Carries the settings for a quick-supplement popup: the report items to list, page, app,
 * language, user and order identifiers, night-mode and driver-client flags, a title string, and a
 * callback for selection and dismissal. Fields are public and set directly; only the listener goes
 * through a getter and setter.
 */
package com.didi.sdk.keyreport.ui.widge.popupdialog;

import com.didi.sdk.keyreport.apolloparameter.ItemShowInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class QuickSupplementParam implements Serializable {
    /**
     * Starts as an empty list rather than null, so items can be appended straight away without a
     * check.
     */
    public ArrayList<ItemShowInfo.EventItemInfo> report_list = new ArrayList<>();
    private SubPopSelectedListener subPopSelectedListener;

    public String currentPageId;
    public String appId;
    public String lang;
    public String extendParam;
    public boolean isNightMode = false;
    public String mDialogTitilValue;
    public boolean isDriverClient;
    public String userId;
    public String orderId;

    public SubPopSelectedListener getSubPopSelectedListener() {
        return subPopSelectedListener;
    }

    public void setSubPopSelectedListener(SubPopSelectedListener subPopSelectedListener) {
        this.subPopSelectedListener = subPopSelectedListener;
    }

    /**
     * The popup's owner receives the chosen item's itemVisibleIndex and data through
     * onItemSelected, and hears the popup closing through onPopDismiss.
     */
    public interface SubPopSelectedListener {
        void onItemSelected(int itemVisibleIndex, ItemShowInfo.EventItemInfo eventItemInfo);

        void onPopDismiss();
    }

    @Override
    public String toString() {
        return "QuickSupplementParam{" +
                "report_list=" + report_list +
                ", subPopSelectedListener=" + subPopSelectedListener +
                ", currentPageId='" + currentPageId + '\'' +
                ", appId='" + appId + '\'' +
                ", lang='" + lang + '\'' +
                ", extendParam='" + extendParam + '\'' +
                ", isNightMode=" + isNightMode +
                ", mDialogTitilValue='" + mDialogTitilValue + '\'' +
                ", isDriverClient='" + isDriverClient + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
