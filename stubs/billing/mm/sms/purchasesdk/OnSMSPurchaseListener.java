// Stand-in for the China Mobile MM SMS purchase SDK: the game's listener type.
package mm.sms.purchasesdk;

public interface OnSMSPurchaseListener {
}
