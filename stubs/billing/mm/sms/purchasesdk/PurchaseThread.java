// Stand-in for the China Mobile MM SMS purchase SDK: the thread that sends the orders.
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;

public class PurchaseThread extends HandlerThread {
	private Handler handler;

	public PurchaseThread(String name) {
		super(name);
	}

	public void init() {
		handler = new Handler(getLooper());
	}

	public void setResponseHandler(Handler responseHandler) {
	}

	public Handler getHandler() {
		return handler;
	}
}
