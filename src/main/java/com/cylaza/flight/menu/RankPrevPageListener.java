/*
 * On click, moves the shared static RankScene.pageIndex back by one, holding it at 0, then has the
 * scene reposition its pages.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RankPrevPageListener extends ClickListener {
	final RankScene stage;
	
	RankPrevPageListener(RankScene stage) {
		this.stage = stage;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		RankScene.pageIndex--;
		if (RankScene.pageIndex <= 0) {
			RankScene.pageIndex = 0;
		}
		
		stage.updatePosition();
		super.clicked(event, x, y);
	}
	
}
