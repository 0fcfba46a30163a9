/*
 * Handles swiping across the rank pages. A pan drags the pages strip by the pointer's x delta, and
 * a fling moves the static pageIndex one page, clamped to 0 to 3. ActorGestureListener reports the
 * fling during touch up, before touchUp runs, so touchUp animates pages, background and indicator
 * to the new page and updates the arrows.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class RankSwipeListener extends ActorGestureListener {
	final RankScene screen;
	
	RankSwipeListener(RankScene screen) {
		this.screen = screen;
	}
	
	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		// A zero x velocity counts as a swipe back. A rightward fling on page 0 stays on page 0.
		if (velocityX >= 0) {
			RankScene.pageIndex--;
			if (RankScene.pageIndex <= 0) {
				RankScene.pageIndex = 0;
			}
		}else {
			RankScene.pageIndex++;
			if (RankScene.pageIndex >= 4) {
				RankScene.pageIndex = 3; // four pages in total.
			}
		}
		
		super.fling(event, velocityX, velocityY, button);
	}
	
	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		// Dragging moves the strip freely, and touchUp snaps it back to a page boundary.
		this.screen.pages.setX(this.screen.pages.getX()+deltaX);
		
		super.pan(event, x, y, deltaX, deltaY);
	}
	
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// pageIndex 1 moves the pages to x -480 and the background to x -168 in 0.3 s.
		this.screen.pages.addAction(Actions.moveTo(RankScene.pageIndex*-1*480, this.screen.pages.getY(), 0.3f));
		this.screen.backgroundGroup.addAction(Actions.moveTo(
				-1*RankScene.pageIndex*480*35/100, this.screen.backgroundGroup.getY(), 0.3f));
		
		this.screen.indicator.addAction(Actions.moveTo(212+RankScene.pageIndex*13, this.screen.indicator.getY()));
		
		this.screen.leftArrow.setVisible(RankScene.pageIndex != 0);
		this.screen.rightArrow.setVisible(RankScene.pageIndex != 3);
		
		super.touchUp(event, x, y, pointer, button);
	}
}
