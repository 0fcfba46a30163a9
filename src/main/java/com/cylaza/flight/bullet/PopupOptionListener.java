/*
 * Click listener for one option of a popup panel. On a click it removes the panel, plays the
 * button sound and then acts on its option code: 0 sets ShopManager.retryCount and grants the
 * starter bonus; 1 starts LoadingScreen toward PlaneSelectScreen; 2 sets retryCount and requests
 * the advanced feature; 3 shows fresh settings and loads save slot 0. Any other code does nothing
 * beyond the removal and the sound.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.LoadListener;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.menu.LoadingScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.core.StageManager;
import com.cylaza.flight.core.GameHud;

class PopupOptionListener extends ClickListener {

    private final Group panel;
    private final byte option;

    PopupOptionListener(Group panel, byte option) {
        this.panel = panel;
        this.option = option;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Removed first, so the panel is gone whichever option runs.
        panel.remove();
        SoundManager.playSound("button.ogg");
        switch (option) {
            case 0:
                // Level 5 gives retryCount 1 and every other level gives 0.
                if (FlightGame.level == 5) {
                    ShopManager.retryCount = 1;
                } else {
                    ShopManager.retryCount = 0;
                }
                ShopManager.grantStarterBonus();
                break;
            case 1:
                // Mode 1 starts loading with 0 and every other mode with 2.
                if (StageManager.getMode() == 1) {
                    LoadingScreen.start(0, PlaneSelectScreen.instance);
                } else {
                    LoadingScreen.start(2, PlaneSelectScreen.instance);
                }
                break;
            case 2:
                if (FlightGame.level == 5) {
                    ShopManager.retryCount = 1;
                } else {
                    ShopManager.retryCount = 1;
                }
                ShopManager.onAdvancedFeatureRequest();
                break;
            case 3:
                GameHud.show(FlightGame.createSettings());
                // No listener is passed, so nothing is notified when the load finishes.
                GameSaveManager.loadGame(0, (LoadListener) null);
                break;
            default:
                break;
        }
        super.clicked(event, x, y);
    }
}
