/*
 * Runnable that starts a purchase for a zero-based item index. It looks up the billing entry for
 * index + 1 in MyPay.billingMap; if there is none, it marks the request succeeded and stops.
 * Otherwise it builds a PayOrder from that entry and picks a payment path by the channel id.
 */
package com.cylaza.flight;

import com.cylaza.flight.asset.ShopManager;
import com.cylaza.pay.MyPay;
import com.myapp.sdkproxy.PayOrder;
import com.myapp.sdkproxy.SdkProxy;

class PayTask implements Runnable {
	private final int index;

	PayTask(int i) {
		this.index = i;
	}

	@Override
	public void run() {
		// The map is keyed by one-based strings: index 0 looks up "1".
		String indexStr = "" + (this.index + 1);
		MyPay.MyBilling billing = (MyPay.MyBilling)MyPay.billingMap.get(indexStr);
		// A missing entry is reported to ShopManager as a success, not a failure.
		if (billing == null) {
			ShopManager.markRequestSucceeded();
			return;
		} else {
			PayOrder order = new PayOrder(billing.getCode(), billing.getName(), billing.getPrice(), billing.getDesc(), "");
			// 渠道号为100000时走SdkProxy支付，否则走MyPay支付
			if (SdkProxy.getPid() != null && SdkProxy.getPid().equals("100000") ) {
				
				SdkProxy.pay(MainActivity.instance, order, new PayListener(this,order), false);
				
			} else {
				MyPay.pay(MainActivity.instance,indexStr, new PayHandler(this,order));
				
			}
			
		}
	}
}
