// Stand-in for the China Mobile MM SMS purchase SDK: the app's registration status (0: not registered).
package mm.sms.purchasesdk.sms;

public class AppStatus {
	public int getStatus() {
		return 0;
	}
}
