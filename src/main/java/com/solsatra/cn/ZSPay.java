/*
 * Wraps a third-party billing SDK behind a lazily created singleton. init stores the context, gets
 * the SDK instance and sets the game name and service phone. pay(type) posts a message whose what
 * field indexes mCodes, and the handler starts the payment with that code and reports the result
 * to ShopManager. init must run before any payment is handled, because the handler casts the
 * stored context to Activity and uses mBillingSDK.
 */
package com.solsatra.cn;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cylaza.flight.asset.ShopManager;

import mobi.shoumeng.sdk.billing.BillingSDK;
import mobi.shoumeng.sdk.billing.BillingSDKListener;
import mobi.shoumeng.sdk.billing.PaymentMethod;

public class ZSPay {

    private static ZSPay mZSPay;
    static Context mContext;

    public static BillingSDK mBillingSDK;

    public static ZSPay getInstance() {
        if (mZSPay == null) {
            mZSPay = new ZSPay();
        }
        return mZSPay;
    }

    public void init(Context context) {
        mContext = context;
        mBillingSDK = BillingSDK.getInstance(mContext);
        // The stored context must really be an Activity, or this cast throws ClassCastException.
        mBillingSDK.init((Activity) mContext);
        mBillingSDK.setGameName("天天雷电HD");
        mBillingSDK.setServicePhone("020-00000000");
    }

    /**
     * The no-argument Handler binds to the Looper of whichever thread first loads this class, so
     * that thread needs a Looper, and payments start on it.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            mBillingSDK.startPay((Activity) mContext, mCodes[msg.what], new BillingSDKListener() {
                @Override
                public void onTransactionFinished(PaymentMethod arg0, String arg1, double arg2) {
                    Log.e("付费成功参数：","arg1 = " + arg1 + "  arg2 = " + arg2);

                    ShopManager.markRequestSucceeded();
                }

                @Override
                public void onTransactionError(int arg0, String arg1) {
                    Log.e("付费失败参数：","arg0 = " + arg0 + "  arg2 = " + arg1);
                    ShopManager.markRequestFailed();
                }
            });
        }
    };

    /**
     * Position matches pay's type: pay(0) uses the first code and pay(17) the eighteenth, and
     * indexes 12 through 15 share one code. A type outside 0 to 18 throws
     * ArrayIndexOutOfBoundsException inside handleMessage.
     */
    static String mCodes[] = new String[] {"BID00000647", "BID00000648", "BID00000650",
            "BID00000651", "BID00000652", "BID00000653", "BID00000654", "BID00000655",
            "BID00000656", "BID00000657", "BID00000658", "BID00000659", "BID00000660", "BID00000660",
            "BID00000660", "BID00000660", "BID00000661", "BID00000649", "BID00000662"
    };

    public static void pay(int type) {
        Message msg = new Message();
        msg.what = type;
        mHandler.sendMessage(msg);
    }



}
