/*
 * Drives the confirm button on the level select screen. A tap plays a sound and then either shows
 * a short "locked" toast or opens the difficulty popup through LevelSelectScreen.showPopup.
 * Pressing and releasing tint the button gray and white.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;

class LevelSelectConfirmListener extends ClickListener
{
	final LevelSelectScreen screen;

	private final Button button;

	LevelSelectConfirmListener(LevelSelectScreen screen, Button button)
	{
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		SoundManager.play("sure.ogg");
		// A level at or beyond the unlocked level is refused unless achievement 3 is done. For
		// example, with unlocked level 5, selecting level 5 shows the toast while level 4 opens
		// the popup.
		if ((LevelSelectScreen.currentLevel >= GameLogic.getUnlockedLevel()) && (!Achievement.get(3).isDone())) {
			HudEffects.showShortToast(Message.locked.getText());
		} else {
			screen.showPopup();
		}
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton)
	{
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton)
	{
		this.button.setColor(Color.WHITE);

		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
