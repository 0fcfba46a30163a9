/*
 * Swaps which of two images is visible, as an Updatable that returns true on its first update.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.steering.Updatable;

// 隐藏第一张图片，显示第二张
class VisibilitySwapListener implements Updatable {
	final RankScene screen;
	private final Image image1;
	private final Image image2;
	
	VisibilitySwapListener(RankScene screen, Image image1, Image image2) {
		this.screen = screen;
		
		this.image1 = image1;
		this.image2 = image2;
	}

	@Override
	public boolean update(float deltaTime, Actor actor) {
		// The changes apply when each image runs its own actions, not during this call.
		this.image1.addAction(Actions.visible(false));
		this.image2.addAction(Actions.visible(true));
		return true;
	}
}
