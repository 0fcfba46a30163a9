/*
 * Handles the back button on the rank screen. A click plays a sound, switches to the plane select
 * screen with a strip transition and unloads the boss animations for the current level. While the
 * button is pressed it is tinted gray, and it turns white again on release.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.animation.AnimationManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.StripTransition;
import com.cylaza.flight.bullet.Assets;
import com.cylaza.flight.bullet.GameLogic;

// 返回按钮
class RankBackListener extends ClickListener {
	final RankScene screen;
	
	private final Button button;
	
	RankBackListener(RankScene screen, Button button) {
		this.screen = screen;
		
		this.button = button;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		//播放音效
		SoundManager.playSound("back.ogg");
		
		StripTransition trans = StripTransition.configure(
				0.3f, 2, 240, Interpolation.circleOut);
		// A 0.3 s strip transition back to the plane select screen.
		this.screen.setScreenWithTransition(FlightGame.createPlaneSelect(), trans);
		//卸载当前关卡对应的资源
		int level = GameLogic.getLevel();
		// The level must be between 1 and 12. Level 12 releases bosses 6 to 12, the same set
		// loadBossAssets loads for it.
		if (level != 12) {
			// Level 3 unloads bossNames[2], which is the single entry loadBossAssets loads for
			// that level.
			AnimationManager.unload(Assets.bossNames[level-1]);
		}else {
			
			for (int i = 6; i <= 12; i++) {
				AnimationManager.unload(Assets.bossNames[i-1]);
			}
		}
		
		super.clicked(event, x, y);
	}
	
	// 点按灰色效果
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.GRAY);
		// Returning the ClickListener result keeps its press tracking, so clicked still fires when
		// the pointer is released over the button.
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The colour is restored on every release, even when the pointer leaves the button and no
		// click follows.
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
