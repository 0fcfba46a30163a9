/*
 * Front end for SMS billing, built around a lazily created singleton that owns two background
 * threads. Work goes to the purchase thread's handler, and results return through a
 * ResponseHandler on the response thread. smsInit and smsOrder validate their arguments, store
 * request state in static PurchaseData and run the SMS item and SIM checks. A failing check code
 * goes straight to the listener through PurchaseCallback; otherwise a what=0 message carrying the
 * callback is posted to the purchase handler. setAppInfo trims and stores the app id and key that
 * smsInit later reads from PurchaseData.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.request.RequestManager;
import mm.sms.purchasesdk.util.PurchaseData;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.AppStatus;

public class SMSPurchase {
	public static final String TAG = SMSPurchase.class.getSimpleName();

	private static SMSPurchase instance;

	public static String getDescription(int code) {
		return PurchaseCode.getDescription(code);
	}

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		return PurchaseCode.getReason(code);
	}

	private HandlerThread responseThread;
	Handler responseHandler;
	private PurchaseThread purchaseThread;
	Handler purchaseHandler;
	private SMSReceiver smsReceiver = null;

	/**
	 * Each thread is started before its handler or looper is taken, since HandlerThread.getLooper
	 * returns null for a thread that is not alive. The response handler is passed to the purchase
	 * thread so that results flow back on the response thread.
	 */
	private SMSPurchase() {
		purchaseThread = new PurchaseThread("purchase-task");
		purchaseThread.start();
		purchaseThread.init();

		responseThread = new HandlerThread("Response-thread");
		responseThread.start();
		smsReceiver = new SMSReceiver();
		responseHandler = new ResponseHandler(this,
				responseThread.getLooper());
		purchaseThread.setResponseHandler(responseHandler);

		purchaseHandler = purchaseThread.getHandler();
	}

	/**
	 * Synchronized so that two orders cannot interleave their writes to the shared static
	 * PurchaseData.
	 */
	private synchronized void placeOrder(Context context, String paycode,
			int orderCount, boolean open, OnSMSPurchaseListener listener,
			String userData) {
		try {
			if(true){
				Logger.debug(TAG, "enter order ");
			}
			if (context == null || !(context instanceof Activity)) {
				throw new Exception(
						"Context Object is null or Context Object is not instance of Activity");
			}
			// Registration happens before the listener, paycode and count checks, so an order
			// rejected by those checks still leaves the receiver registered.
			registerSmsReceiver(context);

			if (listener == null) {
				throw new Exception("OnPurchaseListener Object is null");
			}

			if (paycode == null || paycode.trim().length() == 0) {
				throw new Exception("Paycode is null");
			}

			if (orderCount <= 0) {
				throw new Exception("orderCout must be greater than 0 ");
			}

			// The trimmed length is checked, but the untrimmed text is stored. For example, 17
			// letters are rejected, while 16 letters plus trailing spaces pass.
			if (userData != null && userData.trim().length() > 16)
				throw new Exception("UserData Error! UserData's length must be less than 16."
						+ "You have input " + userData.length() + " bytes");

			/* 未传入 Userdata 时默认为空 */
			if (userData == null) {
				PurchaseData.setUserData("");
			} else {
				PurchaseData.setUserData(userData);
			}

			// When busy, only a toast is shown; the listener is not called and nothing is posted.
			if (PurchaseData.isBusy(2)) {
				/** 进行相关提示 */
				Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。", Toast.LENGTH_SHORT).show();
			} else {
				if(true){
					Logger.debug(TAG, "enter order 1");
				}
				PurchaseData.setContext(context);
				PurchaseData.setPaycode(paycode);
				PurchaseData.setOrderCount(orderCount);
				PurchaseData.reset();
				PurchaseCallback callback = new PurchaseCallback(listener, purchaseHandler, responseHandler);
				if (smsReceiver == null) {
					smsReceiver = new SMSReceiver();
				}
				// checkSmsItem signals a pass with 0 and checkSim with 1000. Any other value is
				// handed to onOrderFinish, and the method returns without posting.
				int checkSMSItem = PurchaseChecker.checkSmsItem(context);
				if (checkSMSItem != 0) {
					callback.onOrderFinish(checkSMSItem, null);
					return;
				} else {
					int checkSim = PurchaseChecker.checkSim(context);
					if (checkSim != 1000) {
						callback.onOrderFinish(checkSim, null);
						return;
					} else {
						// A new session id is made only after both checks pass, just before the
						// order is posted.
						PurchaseData.setSessionId(PurchaseData.createSessionId());
					}
						Message message = this.purchaseHandler.obtainMessage();
						message.what = 0;
						message.obj = callback;
						message.sendToTarget();
						if(true){
							Logger.debug(TAG, "leave order ");
						}
				}
			}
		} catch (Throwable e) {
			// Exceptions from validation escape unwrapped, even though the method declares no
			// throws clause.
			throw sneakyThrow(e);
		}
	}

	public void registerSmsReceiver(Context context) {
		IntentFilter filter = new IntentFilter(SMSReceiver.ACTION_SENT);
		filter.addAction(SMSReceiver.ACTION_DELIVERED);
		// Listens for both the sent and delivered actions; it is called again on every order.
		context.registerReceiver(smsReceiver, filter);
	}

	public void unregisterSmsReceiver(Context context) {
		if (smsReceiver == null) {
			smsReceiver = new SMSReceiver();
		}
		// unregisterReceiver succeeds only for the instance that registerSmsReceiver registered on
		// this context.
		context.unregisterReceiver(smsReceiver);
	}

	public void setAppInfo(String appId, String appKey) throws Exception {
		if (appId == null || appKey == null || appId.trim().length() == 0
				|| appKey.trim().length() == 0) {
			// Whitespace-only values count as empty, since both values are trimmed before the
			// length check.
			throw new Exception("invalid app parameter, pls check it");
		}
		Logger.init();
		PurchaseData.setAppInfo(appId.trim(), appKey.trim());
	}

	public void setAppInfo(String appId, String appKey, int heBao) {
		try {
			if (appId == null || appKey == null || appId.trim().length() == 0
					|| appKey.trim().length() == 0) {
				throw new Exception("invalid app parameter, pls check it");
			}
			Logger.init();
			PurchaseData.setAppInfo(appId.trim(), appKey.trim());
			// Unlike the two-argument form, this one also stores heBao and rethrows through
			// sneakyThrow instead of declaring Exception.
			PurchaseData.setHeBao(heBao);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/** 计费SDK初始化 */
	public synchronized void smsInit(Context context, OnSMSPurchaseListener listener) throws Exception {

		if (context == null || !(context instanceof Activity)) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}

		if (listener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}

		// Same checks as placeOrder, but busy state is queried with 0 and failures are reported
		// through onInitFinish.
		if (PurchaseData.isBusy(0)) {
			Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。", Toast.LENGTH_SHORT).show();
		} else {
			PurchaseData.setContext(context);

			PurchaseCallback callback = new PurchaseCallback(listener, purchaseHandler, responseHandler);

			if (smsReceiver == null) {
				smsReceiver = new SMSReceiver();
			}

			PurchaseData.reset();

			int checkSMSItem = PurchaseChecker.checkSmsItem(context);
			if (checkSMSItem != 0) {
				callback.onInitFinish(checkSMSItem);
				return;
			} else {

				int checkSim = PurchaseChecker.checkSim(context);
				if (checkSim != 1000) {
					callback.onInitFinish(checkSim);
					return;
				} else {
					AppStatus appstatus = new AppStatus();
					int status = appstatus.getStatus();
					// Only status 1104 starts RequestManager and may save SMS identification data;
					// the what=0 message below is posted for every status.
					if (status == 1104) {
						RequestManager.getInstance().start(purchaseHandler, responseHandler, callback);
						if (PurchaseData.isSaveSmsEnabled()) {
							IdentifyApp.saveSMS(PurchaseData.getAppId(), PurchaseData.getAppKey(),
									PurchaseData.getChannelId(), PurchaseData.getProgramId(),
									PurchaseData.getDeviceId());
						}
					}
					Message message = this.purchaseHandler.obtainMessage();
					message.what = 0;
					message.obj = callback;
					message.sendToTarget();
				}
			}
		}
	}

	/**
	 * 短信计费，携带透传参数
	 * @param context 使用sdk的Activity
	 * @param paycode 计费点
	 * @param listener 计费回调
	 * @param userData 透传参数
	 */
	public void smsOrder(Context context, String paycode,
			OnSMSPurchaseListener listener, String userData) {
		// Order count is fixed at 1.
		placeOrder(context, paycode, 1, false, listener, userData);
	}

	/**
	 * 短信计费，不携带透传参数
	 * @param context 使用sdk的Activity
	 * @param paycode 计费点
	 * @param listener 计费回调
	 */
	public void smsOrder(Context context, String paycode,
			OnSMSPurchaseListener listener) {
		placeOrder(context, paycode, 1, false, listener, null);
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, and the erased cast rethrows the
		// original throwable unchanged. The return type only lets callers write throw
		// sneakyThrow(e).
		throw (T) thrown;
	}

}
