/*
 * Moves the shared static page back by one, holding it at 0, then calls refreshPage; on page 0 a
 * tap leaves the page unchanged but still refreshes.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrevPageListener extends ClickListener
{
	final LevelSelectScreen screen;

	PrevPageListener(LevelSelectScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		LevelSelectScreen.page -= 1;
		if (LevelSelectScreen.page <= 0) {
			LevelSelectScreen.page = 0;
		}
		screen.refreshPage();
		super.clicked(event, x, y);
	}
}
