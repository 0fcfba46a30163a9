// Stand-in for the China Mobile MM SMS purchase SDK: the order data (only the app id and key are kept).
package mm.sms.purchasesdk.util;

import android.content.Context;

public class PurchaseData {
	private static String appId, appKey;

	public static void setUserData(String data) {
	}

	public static boolean isBusy(int state) {
		return false;
	}

	public static void setContext(Context context) {
	}

	public static void setPaycode(String code) {
	}

	public static void setOrderCount(int count) {
	}

	public static void reset() {
	}

	public static void setSessionId(String id) {
	}

	public static String createSessionId() {
		return "" + System.currentTimeMillis();
	}

	public static void setAppInfo(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static void setHeBao(int value) {
	}

	public static boolean isSaveSmsEnabled() {
		return false;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getChannelId() {
		return "";
	}

	public static String getProgramId() {
		return "";
	}

	public static String getDeviceId() {
		return "";
	}
}
