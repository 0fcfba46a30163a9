/*
 * Pages the level select screen across four pages by drag and fling. pan moves levelsGroup with
 * the finger, and fling steps the shared static page index, kept within 0..3. touchUp then glides
 * levelsGroup, the background and the page indicator to that page and shows or hides the arrows.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PageScrollListener extends ActorGestureListener {
    final LevelSelectScreen menu;

    PageScrollListener(LevelSelectScreen levelMenu) {
        menu = levelMenu;
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // A zero or rightward velocity goes back one page. Stepping below 0 or past 3 is clamped.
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
        // The drag offset builds up directly on the group's x. Nothing limits it until touchUp
        // snaps the group back to a page.
        menu.levelsGroup.setX(deltaX + menu.levelsGroup.getX());
        super.pan(event, x, y, deltaX, deltaY);
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
    }

    /**
     * The gesture detector reports the fling before this method runs, so page already holds the
     * new index. For page 2, levels glide to x -960 and the background to -336, which is 35% of
     * that in integer math. The indicator jumps at once to 238.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // 移动当前页面
        menu.levelsGroup.addAction(Actions.moveTo(-LevelSelectScreen.page * 480, menu.levelsGroup.getY(), 0.3F));
        // 移动背景页面
        menu.scrollBackground.addAction(Actions.moveTo(-LevelSelectScreen.page * 480 * 35 / 100, menu.scrollBackground.getY(), 0.3F));
        // 移动页码指示器
        menu.pageIndicator.addAction(Actions.moveTo(212 + 13 * LevelSelectScreen.page, menu.pageIndicator.getY()));
        // The arrows hide at the ends, so page 0 shows no left arrow and page 3 shows no right
        // one.
        menu.leftArrow.setVisible(LevelSelectScreen.page != 0);
        menu.rightArrow.setVisible(LevelSelectScreen.page != 3);
        super.touchUp(event, x, y, pointer, button);
    }
}
