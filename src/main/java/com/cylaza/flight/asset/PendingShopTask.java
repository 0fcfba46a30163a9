/*
 * Delivers a queued purchase result on update: state 0 calls the failure handler and state 1 the
 * success handler, then pendingState returns to -1.
 */
package com.cylaza.flight.asset;

class PendingShopTask implements Updatable {
	@Override
	public boolean update(float deltaTime){
			switch (ShopManager.pendingState) {
			case 0:
				ShopManager.onPurchaseFailed();
				break;
			case 1:
				ShopManager.onPurchaseSuccess();
				break;
			}
			ShopManager.pendingState = -1;
			return false;
	}
}
