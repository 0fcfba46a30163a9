// Stand-in for the China Mobile MM SMS purchase SDK: the receiver of the sent/delivered SMS reports.
package mm.sms.purchasesdk.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SMSReceiver extends BroadcastReceiver {
	public static final String ACTION_SENT = "mm.sms.purchasesdk.SMS_SENT";
	public static final String ACTION_DELIVERED = "mm.sms.purchasesdk.SMS_DELIVERED";

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
