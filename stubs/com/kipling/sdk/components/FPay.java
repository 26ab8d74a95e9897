// Stand-in for the channel SDK's billing, which no registry serves and which is not rebuilt: it
// hands the order's fields on, then answers unpaid unless a test's own call set it to pay.
package com.kipling.sdk.components;

import com.kipling.sdk.ISDKListener;
import com.kipling.sdk.PayParams;
import com.kipling.sdk.SDK;

public class FPay {
    private static FPay sInstance = null;
    private boolean mPays = false;

    public static FPay getInstance() {
        if (sInstance == null) {
            sInstance = new FPay();
        }
        return sInstance;
    }

    /**
     * For tests only: whether the next payments go through.
     */
    public void setPays(boolean pays) {
        this.mPays = pays;
    }

    public void pay(PayParams payParams) {
        ISDKListener listener = SDK.getInstance().getSDKListener();
        listener.payDatas(payParams.getFields());
        listener.payCallBack(this.mPays ? 1 : 0, this.mPays ? "paid" : "unpaid", payParams.getFields().toString());
    }
}
