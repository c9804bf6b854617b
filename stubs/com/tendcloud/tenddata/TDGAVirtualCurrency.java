// Stand-in for the TalkingData Game Analytics SDK's class TDGAVirtualCurrency: each report
// is one Log line under TalkingDataGA.TAG.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
            String currencyType, double virtualCurrencyAmount, String paymentType) {
        Log.i(TalkingDataGA.TAG, "charge request orderId=" + orderId + " iapId=" + iapId
                + " currencyAmount=" + currencyAmount + " currencyType=" + currencyType
                + " virtualCurrencyAmount=" + virtualCurrencyAmount + " paymentType=" + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TalkingDataGA.TAG, "charge success orderId=" + orderId);
    }
}
