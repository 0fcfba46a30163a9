// Stand-in for the China Mobile MM SMS purchase SDK: the app fingerprint upload (does nothing here).
package mm.sms.purchasesdk.fingerprint;

public class IdentifyApp {
	public static void saveSMS(String appId, String appKey, String channelId, String programId, String deviceId) {
	}
}
