/*
 * Handles the confirm button on the rank screen. Each click plays a sound and sets the stage mode
 * to 0, and only the first click after the screen is entered starts LoadingScreen with 0. The
 * button is gray while pressed.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.core.StageManager;

// 确定按钮，只进入一次加载
class RankConfirmListener extends ClickListener {
	final RankScene scene;
	private final Button sure;
	
	RankConfirmListener(RankScene scene, Button sure) {
		this.scene = scene;
		
		this.sure = sure;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		
		StageManager.setMode((byte) 0);
		
		// RankScene.onEnter resets this shared static flag, so repeated taps before the screen
		// changes start the load only once per visit.
		if (!RankScene.confirmed) {
			RankScene.confirmed = true;
			
			LoadingScreen.start(0, this.scene);
		}
		
		super.clicked(event, x, y);
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.sure.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.sure.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
