/*
 * Tapping the dimming overlay shrinks the popup group to scale 0 over 0.3 seconds. The group stays
 * attached until showPopup removes it when building the next popup.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PopupCloseListener extends ClickListener
{
	final LevelSelectScreen screen;

	PopupCloseListener(LevelSelectScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		screen.popupGroup.addAction(Actions.scaleTo(0.0F, 0.0F, 0.3F));

		super.clicked(event, x, y);
	}
}
