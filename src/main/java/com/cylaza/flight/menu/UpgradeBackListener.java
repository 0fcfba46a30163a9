/*
 * Back-button listener for the upgrade screen: a press tints the button gray, any release restores
 * white, and a click plays the back sound and switches screens with a 0.3 second circleOut strip
 * transition.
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

class UpgradeBackListener extends ClickListener {
	final UpgradeScreen screen;
	private final Button button;
	
	UpgradeBackListener(UpgradeScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("back.ogg");
		StripTransition transition = StripTransition.configure(0.3f, 
				2, 240, Interpolation.circleOut);
		
		// With UpgradeScreen.fromMenu set, MainMenuScreen.fastIntro is cleared and the target is
		// the screen FlightGame.createShop builds; otherwise it is the one
		// FlightGame.createSettings builds.
		if (UpgradeScreen.fromMenu) {
			MainMenuScreen.fastIntro = false;
			screen.setScreenWithTransition(FlightGame.createShop(), transition);
		} else {
			screen.setScreenWithTransition(FlightGame.createSettings(), transition);
		}
		super.clicked(event, x, y);
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// White is restored before super.touchUp, where ClickListener may call clicked.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
