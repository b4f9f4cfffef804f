/*
 * Only a holder for the nested ChannelBean, whose public fields are unchecked and default to 0 and
 * null.
 */
package com.kf.universal.auth.api.verify.bean;

/**
 * The verification channels offered to the user.
 */
public class VerifyBean {

    /** One channel: its id, name and icon URL. */
    public static class ChannelBean {
        public int channelID;
        public String channelName;
        public String icon;
    }
}
