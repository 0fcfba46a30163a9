/*
 * Lets the rank pages be dragged and swiped. While panning, the pages group follows the finger by
 * deltaX. A fling steps RankScene.pageIndex back for zero or positive x velocity and forward for
 * negative velocity, clamped to 0..3. On release, the pages, background and indicator animate to
 * the current index and the arrows update.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class RankPageSwipeListener extends ActorGestureListener {
	final RankScene stage;
	
	RankPageSwipeListener(RankScene stage) {
		this.stage = stage;
	}
	
	@Override
	public void fling(InputEvent event, float velocityX, float velocityY,
			int button) {
	
		if (velocityX >= 0) {
			RankScene.pageIndex--;
			if (RankScene.pageIndex <= 0) {
				RankScene.pageIndex = 0;
			}
		} else {
			RankScene.pageIndex++;
			if (RankScene.pageIndex >= 4) {
				RankScene.pageIndex = 3;
			}
		}
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public void pan(InputEvent event, float x, float y, 
			float deltaX, float deltaY) {
		
		stage.pages.setX(stage.pages.getX() + deltaX);
		super.pan(event, x, y, deltaX, deltaY);
	}
	
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchDown(event, x, y, pointer, button);
	}
	
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		
		// Worked example for index 2: pages move to x -960 (480 per page), the background to
		// -960*35/100 = -336 so it travels at 35% of the pages' speed, and the indicator to
		// 2*13+212 = 238 at once, since this moveTo has no duration.
		stage.pages.addAction(Actions.moveTo(-RankScene.pageIndex * 480, stage.pages.getY(), 0.3f));
		stage.backgroundGroup.addAction(Actions.moveTo(-RankScene.pageIndex * 480 * 35 / 100, 
				stage.backgroundGroup.getY(), 0.3f));
		stage.indicator.addAction(Actions.moveTo(RankScene.pageIndex * 13 + 212, stage.indicator.getY()));
		stage.leftArrow.setVisible(RankScene.pageIndex != 0);
		stage.rightArrow.setVisible(RankScene.pageIndex != 3);
		
		super.touchUp(event, x, y, pointer, button);
	}
	
	
}
