/*
 * On click, moves the shared static RankScene.pageIndex forward by one, holding it at 3 (pages 0
 * to 3), then has the scene reposition its pages.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RankNextPageListener extends ClickListener {
	final RankScene stage;
	
	RankNextPageListener(RankScene stage) {
		this.stage = stage;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		RankScene.pageIndex++;
		if (RankScene.pageIndex >= 4) {
			RankScene.pageIndex = 3;
		}

		stage.updatePosition();
		super.clicked(event, x, y);
	}
	
}
