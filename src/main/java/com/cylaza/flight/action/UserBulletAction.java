/*
 * Runnable that turns the player's user bullets on or off; turning them on also fires all shooters
 * at once.
 */
package com.cylaza.flight.action;

import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.core.SceneManager;

class UserBulletAction implements Runnable {
	private final boolean show;

	UserBulletAction(boolean show) {
		super();
		this.show = show;
	}

	@Override
	public void run() {
		PlayerPlane player = SceneManager.getPlayer();
		// Only the enabling branch calls shootAll, so turning bullets off does not stop shots
		// already fired.
		if(this.show) {
			player.setUserBullet(true);
			player.shootAll();
		}
		else {
			player.setUserBullet(false);
		}
	}
}
