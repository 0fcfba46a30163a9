// Stand-in for the China Mobile MM SMS purchase SDK: the network request queue (does nothing here).
package mm.sms.purchasesdk.request;

import android.os.Handler;

import mm.sms.purchasesdk.PurchaseCallback;

public class RequestManager {
	private static RequestManager instance;

	public static RequestManager getInstance() {
		if (instance == null)
			instance = new RequestManager();
		return instance;
	}

	public void start(Handler purchaseHandler, Handler responseHandler, PurchaseCallback callback) {
	}
}
