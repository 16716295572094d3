// 替身：竣付通支付 SDK 的回调。
// Stand-in for the jft pay SDK callback sdk.pay.listener.PayUtilCallBack.
package sdk.pay.listener;

public interface PayUtilCallBack {
    void onPayException(String payId);
}
