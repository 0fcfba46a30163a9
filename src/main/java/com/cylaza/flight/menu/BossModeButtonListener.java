/*
 * Reacts to the boss-mode button: a click plays a confirm sound, sets stage mode 1, then starts
 * loading level 1, offers purchase item 0 or shows a locked toast. Pressing the button greys it,
 * and releasing it turns it white again.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.core.StageManager;

class BossModeButtonListener extends ClickListener {
    final MainMenu owner;
    private final Button button;

    BossModeButtonListener(MainMenu owner, Button button) {
	this.owner = owner;
	this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
	SoundManager.playSound("sure.ogg");
	StageManager.setMode((byte) 1);
	// Boss mode needs an unlocked level above 1 or achievement 3 done; only then is shop item 0
	// checked, and the final else belongs to this outer test.
	if (GameLogic.getUnlockedLevel() > 1 || Achievement.get(3).isDone())
	    if (ShopManager.unlocked[0]) {
		LoadingScreen.start(1, owner);
	    } else {
		HudEffects.showPayScanDialog(0, 1);
	    }
	else {
	    HudEffects.showShortToast(Message.locked.getText());
	}
	super.clicked(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

	this.button.setColor(Color.GRAY);

	return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	// Restores the colour that touchDown set, whether or not the touch ended as a click.
	this.button.setColor(Color.WHITE);
	super.touchUp(event, x, y, pointer, button);
    }
}
