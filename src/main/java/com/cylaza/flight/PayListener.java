/*
 * Payment listener for one PayOrder that reports each SDK outcome through SdkProxy and marks the
 * ShopManager request as succeeded or failed.
 */
package com.cylaza.flight;

import com.cylaza.flight.asset.ShopManager;
import com.myapp.sdkproxy.OnPayListener;
import com.myapp.sdkproxy.PayOrder;
import com.myapp.sdkproxy.SdkProxy;

class PayListener implements OnPayListener {
    final PayTask owner;
    private final PayOrder order;

    PayListener(PayTask task, PayOrder pay) {
        super();
        this.owner = task;
        this.order = pay;
    }

    /**
     * A cancel is reported with its own code, 100001, but ShopManager still records it as a failed
     * request.
     */
    public void onPayCanceled() {
        SdkProxy.report(MainActivity.instance, this.order, "100000", 100001, "用户取消支付");
        ShopManager.markRequestFailed();
    }

    /**
     * The failure text joins code and message, so 7 and "timeout" give "7: timeout".
     */
    public void onPayFailure(int err_code, String err_msg) {
        SdkProxy.report(MainActivity.instance, this.order, "100000", 100099, err_code + ": " + err_msg);
        ShopManager.markRequestFailed();
    }

    public void onPaySuccess() {
        SdkProxy.report(MainActivity.instance, this.order, "100000", 100000, "支付成功");
        ShopManager.markRequestSucceeded();
    }
}
