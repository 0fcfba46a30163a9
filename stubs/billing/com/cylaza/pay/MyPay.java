// Stand-in for the com.cylaza.pay.MyPay payment channel: every item has an entry, every payment fails.
package com.cylaza.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class MyPay {
	public static String provider = "";
	public static Map<String, MyBilling> billingMap = new HashMap<String, MyBilling>();
	static {
		for (int i = 1; i <= 19; i++)
			billingMap.put("" + i, new MyBilling("" + i));
	}

	/** Replies to handler with what 1 and a Bundle {result false, err_code, err_msg}. */
	public static void pay(Activity activity, String index, Handler handler) {
		Bundle data = new Bundle();
		data.putBoolean("result", false);
		data.putString("err_code", "-1");
		data.putString("err_msg", "unpaid");
		handler.obtainMessage(1, data).sendToTarget();
	}

	public static class MyBilling {
		private final String code;

		MyBilling(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return "";
		}

		public int getPrice() {
			return 0;
		}

		public String getDesc() {
			return "";
		}
	}
}
