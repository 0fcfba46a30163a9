// Stand-in for the China Mobile MM SMS purchase SDK: its log.
package mm.sms.purchasesdk.util;

public class Logger {
	public static void init() {
	}

	public static void debug(String tag, String message) {
		System.out.println(tag + ": " + message);
	}
}
