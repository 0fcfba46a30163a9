// Stand-in for the Shoumeng billing SDK's result listener.
package mobi.shoumeng.sdk.billing;

public interface BillingSDKListener {
	void onTransactionFinished(PaymentMethod method, String payCode, double price);

	void onTransactionError(int code, String message);
}
