// Stand-in for the channel SDK's order, which no registry serves: FPay hands its fields on.
package com.kipling.sdk;

public class PayParams extends RoleParams {
    public void setProductId(String productId) {
        this.mFields.put("productId", productId);
    }

    public void setProductName(String productName) {
        this.mFields.put("productName", productName);
    }

    public void setPrice(int price) {
        this.mFields.put("price", String.valueOf(price));
    }

    public void setBuyNum(int buyNum) {
        this.mFields.put("buyNum", String.valueOf(buyNum));
    }

    public void setPayWay(String payWay) {
        this.mFields.put("payWay", payWay);
    }

    public void setOrderId(String orderId) {
        this.mFields.put("orderId", orderId);
    }

    public void setNotifyUri(String notifyUri) {
        this.mFields.put("notifyUri", notifyUri);
    }

    public void setExtension(String extension) {
        this.mFields.put("extension", extension);
    }

    public void setExtension2(String extension2) {
        this.mFields.put("extension2", extension2);
    }

    public void setExchangeRate(String exchangeRate) {
        this.mFields.put("exchangeRate", exchangeRate);
    }
}
