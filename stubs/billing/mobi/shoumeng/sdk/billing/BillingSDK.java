// Stand-in for the Shoumeng billing SDK (mobi.shoumeng.sdk.billing), which can't be had: every payment is refused.
package mobi.shoumeng.sdk.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingSDK {
	private static BillingSDK instance;
	/** Only a test sets this; then startPay answers paid. */
	public static boolean paid;

	public static BillingSDK getInstance() {
		if (instance == null)
			instance = new BillingSDK();
		return instance;
	}

	public static BillingSDK getInstance(Context context) {
		return getInstance();
	}

	public void init(Activity activity) {
	}

	public void setGameName(String name) {
	}

	public void setServicePhone(String phone) {
	}

	/** Answers on the UI thread: unpaid through onTransactionError, unless a test set paid. */
	public void startPay(Activity activity, final String payCode, final BillingSDKListener listener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (paid)
					listener.onTransactionFinished(null, payCode, 0);
				else
					listener.onTransactionError(-1, "unpaid");
			}
		});
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onResume(Activity activity) {
	}
}
