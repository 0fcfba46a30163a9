package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.FadeTransition;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.core.StageManager;

/**
 * Listener for one difficulty button on the level select screen. A press is accepted only when the
 * button's index is within the current level's limit. A click opens the next screen only when the
 * current level is unlocked.
 */
class DifficultyButtonListener extends ClickListener {
    final LevelSelectScreen owner;
    private final int index;
    private final Button button;

    DifficultyButtonListener(LevelSelectScreen screen, int buttonIndex, Button difficultyButton) {
        owner = screen;
        this.index = buttonIndex;
        this.button = difficultyButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("sure.ogg");
        StageManager.setDifficulty((byte) index);
        StageManager.setMode((byte) 1);
        GameLogic.setChallengeStage(LevelSelectScreen.currentLevel);
        // The selection fields above are written before this check, so they change even when the
        // locked branch runs.
        if (LevelSelectScreen.currentLevel > GameLogic.getUnlockedLevel() && !Achievement.get(3).isDone()) {
            HudEffects.showShortToast(Message.locked.getText());
            owner.popupGroup.addAction(Actions.scaleTo(0.0F, 0.0F, 0.3F));
        } else {
            FadeTransition transition = FadeTransition.create(0.2F, 0);
            owner.setScreenWithTransition(FlightGame.createPlaneSelect(), transition);
            super.clicked(event, x, y);
        }
    }

    // 未解锁的关卡只提示，不按下按钮
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
        boolean result = false;
        // Returning true claims the touch without calling super, so the button never enters the
        // pressed state.
        if (index > GameLogic.getLevelLimit(LevelSelectScreen.currentLevel - 1) && !Achievement.get(3).isDone()) {
            HudEffects.showShortToast(Message.locked1.getText());
            result = true;
        } else {
            button.setColor(Color.GRAY);
            result = super.touchDown(event, x, y, pointer, mouseButton);
        }
        return result;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
        // super.touchUp is what fires clicked(), so a release passes through whenever touchDown
        // pressed the button; clicked() itself refuses a locked level.
        if (index <= GameLogic.getLevelLimit(LevelSelectScreen.currentLevel - 1) || Achievement.get(3).isDone()) {
            button.setColor(1, 1, 1, 1);
            super.touchUp(event, x, y, pointer, mouseButton);
        }
    }
}
