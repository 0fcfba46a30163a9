// Stand-in for the China Mobile MM SMS purchase SDK (mm.sms.purchasesdk): result code texts.
package mm.sms.purchasesdk;

public class PurchaseCode {
	public static String getDescription(int code) {
		return "code " + code;
	}

	public static String getReason(int code) {
		return "code " + code;
	}
}
