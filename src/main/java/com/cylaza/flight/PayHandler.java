/*
 * Android Handler that turns one payment result message into an SdkProxy report and a ShopManager
 * success or failure mark for a single PayOrder.
 */
package com.cylaza.flight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cylaza.flight.asset.ShopManager;
import com.cylaza.pay.MyPay;
import com.myapp.sdkproxy.PayOrder;
import com.myapp.sdkproxy.SdkProxy;

class PayHandler extends Handler {
    final PayTask owner;
    private final PayOrder order;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on a thread that has one.
     */
    PayHandler(PayTask task, PayOrder order) {
        super();
        this.owner = task;
        this.order = order;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled here, and its obj must be a Bundle carrying "result",
        // "err_code" and "err_msg"; every message still reaches super.handleMessage.
        switch(message.what) {
            case 1: {
                Bundle data = ((Bundle)message.obj);
                boolean success = data.getBoolean("result");
                String errorCode = data.getString("err_code");
                String errorMessage = data.getString("err_msg");
                if(success) {
                    SdkProxy.report(MainActivity.instance, this.order, MyPay.provider, 100000, "支付成功");
                    ShopManager.markRequestSucceeded();
                }
                else {
                    // Bundle.getString returns null for a missing key, so the reported text can
                    // read "null: null".
                    SdkProxy.report(MainActivity.instance, this.order, MyPay.provider, 100099, errorCode + ": " + errorMessage);
                    ShopManager.markRequestFailed();
                }
                break;
            }
            default:
                break;
        }

        super.handleMessage(message);
    }
}
