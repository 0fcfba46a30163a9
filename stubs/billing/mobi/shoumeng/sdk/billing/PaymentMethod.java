// Stand-in for the Shoumeng billing SDK's payment method type (no payment is ever made here).
package mobi.shoumeng.sdk.billing;

public enum PaymentMethod {
}
