// Stand-in for the China Mobile MM SMS purchase SDK: the item and SIM checks. Both answer a failure code, so no order is placed.
package mm.sms.purchasesdk;

import android.content.Context;

public class PurchaseChecker {
	public static int checkSmsItem(Context context) {
		return -1;
	}

	public static int checkSim(Context context) {
		return -1;
	}
}
