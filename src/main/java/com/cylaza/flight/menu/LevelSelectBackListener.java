/*
 * Drives the back button on the level select screen. A tap plays the back sound and switches to
 * the settings screen through a strip transition. Pressing tints the button gray and releasing
 * turns it white again.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.StripTransition;

class LevelSelectBackListener extends ClickListener
{
	final LevelSelectScreen screen;
	private final Button button;
	LevelSelectBackListener(LevelSelectScreen screen, Button button)
	{
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		SoundManager.play("back.ogg");
		StripTransition transition = StripTransition.configure(0.3f, 2, 240, Interpolation.circleOut);
		screen.setScreenWithTransition(FlightGame.createSettings(), transition);

		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton)
	{
		button.setColor(Color.GRAY);
		// Passing on the parent's result keeps ClickListener tracking the press, so that touchUp
		// and clicked are delivered for it.
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton)
	{
		// touchUp also arrives when the press is released off the button, so the tint is reset
		// even when no click fires.
		button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
