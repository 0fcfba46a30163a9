/*
 * Lets the player swipe between four level pages. A fling moves the static LevelSelectScreen.page
 * by one and keeps it within 0..3. While the finger is down, pan drags levelsGroup freely. On
 * release, the levels, the parallax background and the page indicator move to match page, and the
 * edge arrows are updated.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PageSwipeListener extends ActorGestureListener {
    final LevelSelectScreen menu;

    PageSwipeListener(LevelSelectScreen levelMenu) {
        menu = levelMenu;
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // Velocity of 0 or more counts as a swipe to the right and means the previous page.
        if (velocityX >= 0.0F) {
            LevelSelectScreen.page--;
            if (LevelSelectScreen.page <= 0)
                LevelSelectScreen.page = 0;
        } else {
            LevelSelectScreen.page++;
            if (LevelSelectScreen.page >= 4)
                LevelSelectScreen.page = 3;
        }
        super.fling(event, velocityX, velocityY, button);
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Follows the finger by adding each pan delta to the current x. The snap in touchUp later
        // discards any leftover offset.
        menu.levelsGroup.setX(deltaX + menu.levelsGroup.getX());
        super.pan(event, x, y, deltaX, deltaY);
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Each page is 480 wide, so page 1 targets x -480 over 0.3 s. The background travels 35
        // percent as far, here -168, which gives a parallax effect.
        menu.levelsGroup.addAction(Actions.moveTo(-LevelSelectScreen.page * 480, menu.levelsGroup.getY(), 0.3F));
        menu.scrollBackground.addAction(Actions.moveTo(-LevelSelectScreen.page * 480 * 35 / 100, menu.scrollBackground.getY(), 0.3F));
        // The indicator moves 13 units per page from 212. With no duration given, the move takes
        // effect immediately.
        menu.pageIndicator.addAction(Actions.moveTo(212 + 13 * LevelSelectScreen.page, menu.pageIndicator.getY()));
        menu.leftArrow.setVisible(LevelSelectScreen.page != 0);
        menu.rightArrow.setVisible(LevelSelectScreen.page != 3);
        super.touchUp(event, x, y, pointer, button);
    }
}
