// Stand-in for the China Mobile MM SMS purchase SDK: the handler of the SDK's replies.
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;

public class ResponseHandler extends Handler {
	public ResponseHandler(SMSPurchase purchase, Looper looper) {
		super(looper);
	}
}
