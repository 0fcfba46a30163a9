/*
 * Handles a click on a story or tutorial popup: it closes MainMenu.popup, runs a follow-up chosen
 * by buttonId, then plays the button sound and records the popup as seen.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.Message;

class StoryDialogListener extends ClickListener {
    private final int buttonId;
    private final Group parent;

    StoryDialogListener(int buttonId, Group parent) {
        this.buttonId = buttonId;
        this.parent = parent;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        MainMenu.popup.remove();
        switch (buttonId) {
            case 0:
                MainMenu.instance.hideCheckin();
                // The follow-up dialog appears only at level 2 or above and only while flag 13 is
                // unset.
                if (!GameLogic.isFlagSet(13) && GameLogic.getLevel() >= 2) {
                    MainMenu.showStoryDialog(MainMenu.instance, 13,
                        new String[]{Message.teach6.getText()}, null);
                }
                break;
            case 1:
                if (!GameLogic.isFlagSet(2)) {
                    // The teach4 text is split on newlines so each line becomes one entry; flag 2
                    // is set right away, so this dialog is shown only once.
                    MainMenu.showStoryDialog(BaseScreen.current, 2,
                        Message.teach4.getText().split("\n"), null);
                    GameLogic.setFlag(2, true);
                }
                break;
            case 7:
                MainMenu.showHint(7, parent);
                break;
            case 8:
                MainMenu.showHint(8, parent);
                break;
            case 13:
                MainMenu.introGroup.setPaused(false);
                MainMenu.titleGroup.setPaused(false);
                break;
        }
        SoundManager.play("button.ogg");
        // Runs for every buttonId, including ones with no case. This flag is set first and flag 0
        // is cleared second, so for buttonId 0 the flag ends false.
        GameLogic.setFlag(buttonId, true);
        GameLogic.setFlag(0, false);
        super.clicked(e, x, y);
    }
}
