/*
 * Toggles one shared sound setting on click: the button sound plays first, then the GameLogic flag
 * flips, both sound effects and music follow the new value, and the setting is saved at once.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;

class SoundToggleListener extends ClickListener {
    final MainMenu menu;

    SoundToggleListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        SoundManager.play("button.ogg");
        if (GameLogic.isSoundOn()) {
            GameLogic.setSoundOn(false);
        } else {
            GameLogic.setSoundOn(true);
        }
        SoundManager.setSoundEnabled(GameLogic.isSoundOn());
        SoundManager.setMusicEnabled(GameLogic.isSoundOn());
        GameLogic.save();
        super.clicked(e, x, y);
    }
}
