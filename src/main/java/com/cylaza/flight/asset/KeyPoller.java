/*
 * Calls the handler once per press. The latch is set on a back or menu press, with back winning if
 * both are down, and cleared only once both keys are up. Returning false keeps the poller
 * registered.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.Input;

class KeyPoller implements Updatable {
	public boolean update(float delta) {
		if (KeyManager.handler != null) {
			if (KeyManager.keyHeld == false) {
				if (BaseScreen.isKeyDown(Input.Keys.BACK)) {
					KeyManager.handler.onBack();
					KeyManager.keyHeld = true;
				} else if (BaseScreen.isKeyDown(Input.Keys.MENU)) {
					KeyManager.handler.onMenu();
					KeyManager.keyHeld = true;
				}
			} else {
				if (!BaseScreen.isKeyDown(Input.Keys.BACK) && !BaseScreen.isKeyDown(Input.Keys.MENU))
					KeyManager.keyHeld = false;
			}
		}
		return false;
	}
}
