/*
 * Advances the shared static page by one, holding it at 3 (the last page), then asks the screen to
 * slide the map and update the arrows.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextPageListener extends ClickListener
{
	final LevelSelectScreen screen;

	NextPageListener(LevelSelectScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		LevelSelectScreen.page += 1;
		if (LevelSelectScreen.page >= 4) {
			LevelSelectScreen.page = 3;
		}
		screen.refreshPage();
		super.clicked(event, x, y);
	}
}
