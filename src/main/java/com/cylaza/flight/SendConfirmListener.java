/*
 * Positive-button listener for the send confirmation: it logs, reports the purchase to ShopManager
 * as successful, then dismisses the dialog.
 */
package com.cylaza.flight;

import android.content.DialogInterface;
import android.util.Log;

import com.cylaza.flight.asset.ShopManager;

class SendConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("sendMessage", "bbb=");
		ShopManager.onPurchaseSuccess();
		dialog.dismiss();
	}
}
