/*
 * Touch listener for hint popups. The action id given at construction chooses what a touch down
 * does. Ids 4 and 5 fire the shield or bomb, unpause and close the popup. Id 7 opens the upgrade
 * screen from the menu, and 12 opens the shop and sets flag 12. Id 8 selects slot 1 and shows hint
 * 9. Id 9 upgrades slot 1 and closes. Any other id only falls through to the default handling.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;

class TipTouchListener extends ClickListener {
    private final int actionId;
    private final Group group;

    TipTouchListener(int action, Group group) {
	actionId = action;
	this.group = group;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	switch (actionId) {
	case 7:
	    // fromMenu is set to true before createUpgrade runs, the opposite of the false that
	    // UpgradeButtonListener sets.
	    UpgradeScreen.fromMenu = true;
	    MainMenuScreen.instance.setScreen(FlightGame.createUpgrade());
	    break;
	case 12:
	    MainMenuScreen.fastIntro = false;
	    UpgradeScreen.instance.setScreen(FlightGame.createShop());
	    MainMenu.popup.remove();
	    GameLogic.setFlag(12, true);
	    break;
	case 4:
	    GameHud.useShield();
	    SceneManager.setPaused(false);
	    MainMenu.popup.remove();
	    break;
	case 5:
	    GameHud.useBomb();
	    SceneManager.setPaused(false);
	    MainMenu.popup.remove();
	    break;
	case 8:
	    UpgradeScreen.instance.selectSlot(1);
	    // Passes this listener's group on, so hint 9 appears in the same group.
	    MainMenu.showHint(9, group);
	    break;
	case 9:
	    UpgradeScreen.instance.upgradeLevel(1);
	    MainMenu.popup.remove();
	    break;
	default:
	    break;
	}
	return super.touchDown(event, x, y, pointer, button);
    }
}
