/*
 * Plain data holder: TotalFeeItem's public fields carry no logic or checks and default to 0, false
 * and null until they are filled.
 */
package com.kf.universal.pay.biz.model;

/**
 * What the payment page shows.
 */
public class UniversalViewModel {

    /**
     * One fee or deduction row: its name and amount text, its pay channel, and the deduction it
     * offers (deductionStatus 1 is selected; a deductionURL opens the deduction's page).
     */
    public static class TotalFeeItem {
        public String name;
        public String value;
        public int channelId;
        public String deductionURL;
        public boolean isShowDeductionCheckbox;
        public int deductionStatus;
        public int status;
        public String couponId;
        public String deductionId;
    }
}
