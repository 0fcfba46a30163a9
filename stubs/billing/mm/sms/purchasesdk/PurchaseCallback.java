// Stand-in for the China Mobile MM SMS purchase SDK: the callback that reports to the listener.
package mm.sms.purchasesdk;

import android.os.Handler;

public class PurchaseCallback {
	public PurchaseCallback(OnSMSPurchaseListener listener, Handler purchaseHandler, Handler responseHandler) {
	}

	public void onOrderFinish(int code, Object result) {
	}

	public void onInitFinish(int code) {
	}
}
