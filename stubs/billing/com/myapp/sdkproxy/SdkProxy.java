// Stand-in for the com.myapp.sdkproxy payment channel SDK: no channel id, every payment fails.
package com.myapp.sdkproxy;

import android.app.Activity;

public class SdkProxy {
	public static String getPid() {
		return null;
	}

	public static void pay(Activity activity, PayOrder order, OnPayListener listener, boolean flag) {
		listener.onPayFailure(-1, "unpaid");
	}

	public static void report(Activity activity, PayOrder order, String provider, int code, String message) {
	}
}
